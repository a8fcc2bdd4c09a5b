/*
 * Checks that onUpgrade brings the tables back to the resource data whatever state they are in;
 * count reads a table's row count with COUNT(*).
 */
package britenex.services;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

    static int count(SQLiteDatabase db, String table) {
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        return count;
    }

    @Test
    public void onUpgradeDropsTablesAndReplaysResource() {
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL("DELETE FROM services");
        db.execSQL("INSERT INTO Tbl_Farerules (_id, Trip_name) VALUES (100, 'OLD')");
        // Covers three kinds of damage: an emptied table, an extra row and a dropped table.
        db.execSQL("DROP TABLE Fare_Attributes");

        helper.onUpgrade(db, 1, 2);

        // The extra row with _id 100 is gone and the counts match a fresh build, so the tables are
        // dropped and rebuilt rather than topped up.
        assertEquals(6, count(db, "Tbl_Farerules"));
        assertEquals(4, count(db, "Fare_Attributes"));
        assertEquals(9, count(db, "services"));
    }
}
