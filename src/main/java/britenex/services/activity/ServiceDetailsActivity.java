/*
 * Shows the ordered stops of one bus service, looked up by the SERVICE_ID that BusDetailActivity
 * passes. onCreate reads the id, binds the views and the back button, and then calls search.
 * search queries that one row of the services table and turns each non-empty a1–a5 and p1–p19
 * column into a ServiceAction. It then hands the finished list to ServiceListAdapter. The cursor
 * and database are opened and closed within search, so neither stays open after it returns in the
 * normal flow.
 */
package britenex.services.activity;

import britenex.services.R;

import adapter.ServiceListAdapter;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helper.DatabaseHelper;

import java.util.ArrayList;

import model.ServiceAction;

public class ServiceDetailsActivity extends Activity {

    private ImageButton btnBack;

    ListView listStations;
    int serviceId;
    /**
     * Stays null unless search finds exactly one row. It is then rebuilt from scratch, so entries
     * never carry over from an earlier call.
     */
    ArrayList<ServiceAction> actions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_details);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        Bundle extras = getIntent().getExtras();
        // Bundle.getInt returns 0 when the key is absent, so a missing id searches for _id 0.
        serviceId = extras.getInt("SERVICE_ID");

        // The views must be bound before setButtonClickEvents and search use btnBack and
        // listStations.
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
    }

    private void initializeComponents() {
        listStations =  (ListView) findViewById(R.id.listStations);
        btnBack =(ImageButton) findViewById(R.id.btnBack);
    }

    private void search() {
        SQLiteDatabase dbcon = new DatabaseHelper(this).getWritableDatabase();
        // serviceId is bound as a string parameter. The LEFT OUTER JOIN on tripId adds the linked
        // services row's starting_time and bus_type as str and trp1, and it keeps the service row
        // even when no trip row matches.
        Cursor cursor = dbcon.rawQuery("SELECT ser._id, ser.starting_time,ser.bus_type,ser.type," +
                "ser.a1,ser.a2,ser.a3,ser.a4,ser.a5," +
                "ser.p1,ser.p2,ser.p3,ser.p4,ser.p5" +
                ",ser.p6,ser.p7,ser.p8,ser.p9,ser.p10,ser.p11" +
                ",ser.p12,ser.p13,ser.p14,ser.p15" +
                ",ser.p16,ser.p17,ser.p18,ser.p19, ser.tripId, trp.starting_time str, trp.bus_type " +
                "trp1 FROM services ser " +
                "LEFT OUTER JOIN services trp ON ser.tripId = trp._id " +
                "WHERE ser._id = ?",new String [] {""+serviceId});

        // Any count other than exactly one, including zero for an unknown id, skips building the
        // list, so listStations gets no adapter and shows nothing.
        if (cursor.getCount() == 1) {
            cursor.moveToFirst();
            actions = new ArrayList<ServiceAction>();
            // Columns a1–a5 are added first, then p1–p19, so the list order follows column order.
            // A null or empty value is skipped without leaving a gap. For example, a1 "X", a2
            // null, p1 "Y" and every other column empty gives two entries: X, then Y.
            String a1 = cursor.getString(cursor.getColumnIndex("a1"));
            if (a1 != null && !a1.equalsIgnoreCase("")) {
                // Every entry is built with an empty first argument and 0 as the third. Only the
                // middle value changes from column to column.
                actions.add(new ServiceAction("",a1,0));
            }
            String a2 = cursor.getString(cursor.getColumnIndex("a2"));
            if (a2 != null && !a2.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("",a2,0));
            }
            String a3 = cursor.getString(cursor.getColumnIndex("a3"));
            if (a3 != null && !a3.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("",a3,0));
            }
            String a4 = cursor.getString(cursor.getColumnIndex("a4"));
            if (a4 != null && !a4.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("",a4,0));
            }
            String a5 = cursor.getString(cursor.getColumnIndex("a5"));
            if (a5 != null && !a5.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("",a5,0));
            }
            // p1 follows a5 directly in the list. Five a columns plus nineteen p columns cap the
            // list at 24 entries.
            String p1 = cursor.getString(cursor.getColumnIndex("p1"));
            if (p1 != null && !p1.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("",p1,0));
            }
            String p2 = cursor.getString(cursor.getColumnIndex("p2"));
            if (p2 != null && !p2.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p2, 0));
            }
            String p3 = cursor.getString(cursor.getColumnIndex("p3"));
            if (p3 != null && !p3.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p3, 0));
            }
            String p4 = cursor.getString(cursor.getColumnIndex("p4"));
            if (p4 != null && !p4.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p4, 0));
            }
            String p5 = cursor.getString(cursor.getColumnIndex("p5"));
            if (p5 != null && !p5.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p5, 0));
            }
            String p6 = cursor.getString(cursor.getColumnIndex("p6"));
            if (p6 != null && !p6.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p6, 0));
            }
            String p7 = cursor.getString(cursor.getColumnIndex("p7"));
            if (p7 != null && !p7.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p7, 0));
            }
            String p8 = cursor.getString(cursor.getColumnIndex("p8"));
            if (p8 != null && !p8.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p8, 0));
            }
            String p9 = cursor.getString(cursor.getColumnIndex("p9"));
            if (p9 != null && !p9.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p9, 0));
            }
            String p10 = cursor.getString(cursor.getColumnIndex("p10"));
            if (p10 != null && !p10.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p10, 0));
            }
            String p11 = cursor.getString(cursor.getColumnIndex("p11"));
            if (p11 != null && !p11.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p11, 0));
            }
            String p12 = cursor.getString(cursor.getColumnIndex("p12"));
            if (p12 != null && !p12.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p12, 0));
            }
            String p13 = cursor.getString(cursor.getColumnIndex("p13"));
            if (p13 != null && !p13.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p13, 0));
            }
            String p14 = cursor.getString(cursor.getColumnIndex("p14"));
            if (p14 != null && !p14.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p14, 0));
            }
            String p15 = cursor.getString(cursor.getColumnIndex("p15"));
            if (p15 != null && !p15.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p15, 0));
            }
            String p16 = cursor.getString(cursor.getColumnIndex("p16"));
            if (p16 != null && !p16.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p16, 0));
            }
            String p17 = cursor.getString(cursor.getColumnIndex("p17"));
            if (p17 != null && !p17.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p17, 0));
            }
            String p18 = cursor.getString(cursor.getColumnIndex("p18"));
            if (p18 != null && !p18.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p18, 0));
            }
            String p19 = cursor.getString(cursor.getColumnIndex("p19"));
            if (p19 != null && !p19.equalsIgnoreCase("")) {
                actions.add(new ServiceAction("", p19, 0));
            }
            // The adapter receives the ServiceAction list, not the cursor, which is why the cursor
            // can be closed right afterwards.
            ServiceListAdapter adapter = new ServiceListAdapter(this, actions);
            listStations.setAdapter(adapter);
        }
        // These closes run on both outcomes of the count check, so the cursor and database are
        // released even when no list was built.
        cursor.close();
        dbcon.close();
    }
}
