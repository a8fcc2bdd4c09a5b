/*
 * Lists bus trips between two places, read from the app's SQLite database, and opens a trip's stop
 * list when a row is tapped. onCreate reads the places and bus type from the launching Intent.
 * initializeComponents then opens the database and binds the views, setButtonClickEvents wires the
 * back button and row taps, and search runs the query and fills the list. The database and cursor
 * are kept in fields because the adapter reads the cursor for as long as the screen lives, and
 * onDestroy closes both.
 */
package britenex.services.activity;

import britenex.services.R;

import adapter.BusDetailListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helper.DatabaseHelper;

public class BusDetailActivity extends Activity {

    private ImageButton btnBack;

    String fromPlace;
    String toPlace;
    String busType;
    BusDetailListAdapter adapter;
    private ListView listServices;
    private TextView tvHeader;
    private RelativeLayout noData;
    protected SQLiteDatabase db;
    protected Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bus_detail);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template")
                .build();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // The launching Intent must carry "from", "to" and "bustype". bustype must be non-null
        // because search calls equalsIgnoreCase on it, and from and to feed both the header text
        // and the query.
        Bundle extras = getIntent().getExtras();
        fromPlace = extras.getString("from");
        toPlace = extras.getString("to");
        busType = extras.getString("bustype");

        // initializeComponents must run first: it sets the header from the places just read and
        // opens db, which search needs.
        initializeComponents();
        setButtonClickEvents();
        search();
    }

    private void setButtonClickEvents() {

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listServices.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getApplicationContext(), ServiceDetailsActivity.class);
                // The adapter's item at this position is cast to a Cursor. Its "_id" column exists
                // because both queries alias tf._id as _id, and that id is passed to
                // ServiceDetailsActivity as SERVICE_ID.
                Cursor cursor = (Cursor) adapter.getItem(position);
                intent.putExtra("SERVICE_ID", cursor.getInt(cursor.getColumnIndex("_id")));
                startActivity(intent);
            }
        });
    }

    private void search() {

        listServices.setVisibility(View.VISIBLE);
        noData.setVisibility(View.GONE);
        // "All" in any letter case drops the bus-type filter. Any other value adds tf.bus_type =
        // ?, which requires an exact match.
        if (busType.equalsIgnoreCase("All")) {
            // Each place is matched whole and case-insensitively: "12" matches id 12, not 112.
            cursor = db.rawQuery("Select tf._id as _id, TF.Trip_name Tripname ,TF.bus_type bus_type, " +
                    "TF.Orgin Orgin ,TF.Starting_Time Starting_Time , TF.Destination Destination " +
                    ",TF.Ending_Time Endingtime,FA.Price Price From Tbl_Farerules TF Inner Join " +
                    "Fare_Attributes FA on (FA.Fare_ID = TF.Fare_ID) WHERE  (TF.orgin_id Like ?) AND (TF.Destination_ID Like ?)  " +
                    "order by TF.Starting_Time", new String[]{fromPlace, toPlace,});
            adapter = new BusDetailListAdapter(this, cursor);
        } else {
            cursor = db.rawQuery("Select tf._id as _id, TF.Trip_name Tripname ,TF.bus_type bus_type, " +
                    "TF.Orgin Orgin ,TF.Starting_Time Starting_Time , TF.Destination Destination " +
                    ",TF.Ending_Time Endingtime,FA.Price Price From Tbl_Farerules TF Inner Join " +
                    "Fare_Attributes FA on (FA.Fare_ID = TF.Fare_ID) WHERE  (TF.orgin_id Like ?) AND (TF.Destination_ID Like ?)  " +
                    "and tf.bus_type = ? order by TF.Starting_Time", new String[]{fromPlace, toPlace, busType,});
            adapter = new BusDetailListAdapter(this, cursor);
        }

        // With zero rows the list is hidden and the noData layout is shown. Both views are reset
        // to list-visible at the top of search, so what is shown depends only on this query.
        if (adapter.getCount() != 0) {
            listServices.setAdapter(adapter);
        } else {
            listServices.setVisibility(View.GONE);
            noData.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        // The cursor stays open while the adapter uses it, so it is closed only here, before the
        // database it came from.
        cursor.close();
        db.close();
        super.onDestroy();
    }

    private void initializeComponents() {
        db = new DatabaseHelper(getApplicationContext()).getReadableDatabase();
        listServices =  (ListView) findViewById(R.id.listServices);
        noData = (RelativeLayout) findViewById(R.id.noData);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        btnBack =(ImageButton) findViewById(R.id.btnBack);
        tvHeader.setText(fromPlace + " - " + toPlace);
    }
}
