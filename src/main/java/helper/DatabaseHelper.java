/*
 * Creates the SQLite database at version 1 the first time it is opened. It replays SQL statements
 * from a raw XML resource through DatabaseUtil, which runs each one on the database being created.
 * onUpgrade discards three tables and calls onCreate again, so the same resource rebuilds them.
 */
package helper;

import britenex.services.R;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class DatabaseHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "VAISAKH8";
    protected Context context;
    private ProgressBar mProgressBar;
    private int mProgressStatus = 0;
    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    // Fills the database from the SQL statements in the bundled XML resource
    @Override
    public void onCreate(SQLiteDatabase db) {
        SAXParser parser = null;
        try {
            InputStream is = context.getResources().openRawResource(R.raw.sql5);
            parser = SAXParserFactory.newInstance().newSAXParser();
            // Parsing is synchronous, so all statements have run by the time parse returns. A
            // failure midway is caught below and shown as a toast, and the statements that already
            // ran stay in place.
            parser.parse(is, new DatabaseUtil(db));
            is.close();
        } catch (Throwable e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    // Drops the tables and recreates them
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Tbl_Farerules");
        db.execSQL("DROP TABLE IF EXISTS fare_attributes");
        db.execSQL("DROP TABLE IF EXISTS services");
        onCreate(db);
    }

}
