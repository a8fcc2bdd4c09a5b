/*
 * Reads a helpline id and title from the launching intent, then fills a list with that helpline's
 * phone numbers from one database row. onCreate starts the ad request, binds the views, sets the
 * header, wires the back button and runs the query last, so each step can rely on the fields set
 * before it.
 */
package britenex.services.activity;

import britenex.services.R;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helper.DatabaseHelper;

import java.util.ArrayList;

/**
 * Shows the phone numbers of one helpline. Expects the String extras "Helpline_ID" (its services
 * _id) and "Header" (its name); the numbers stand in the p columns of its services row.
 */
public class PhoneListActivity extends Activity {

    private ImageButton btnBack;

    ListView listPhone;
    TextView tvHeader;
    String helplineId;
    ArrayList<String> phoneNumbers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_list);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        // The launching intent must carry extras, since getExtras returns null when it has none.
        Bundle extras = getIntent().getExtras();
        helplineId = extras.getString("Helpline_ID");

        // Must run before the header text and the click listener are set, because both use the
        // views it looks up.
        initializeComponents();
        tvHeader.setText(extras.getString("Header"));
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
        listPhone = (ListView) findViewById(R.id.listPhone);
        tvHeader = (TextView) findViewById(R.id.tvHeader);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
    }

    private void search() {
        SQLiteDatabase dbcon = new DatabaseHelper(this).getWritableDatabase();
        // The id is bound as a parameter, and an id with no row, such as 9999, leaves the cursor
        // empty.
        Cursor cursor = dbcon.rawQuery("SELECT p1,p2,p3,p4,p5,p6,p7,p8,p9,p10,p11,p12,p13,p14,p15" +
                ",p16,p17,p18,p19 FROM services WHERE _id = ?", new String[]{helplineId});

        // The numbers keep their column order; null or empty columns are skipped.
        phoneNumbers = new ArrayList<String>();
        if (cursor.moveToFirst()) {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String phoneNo = cursor.getString(i);
                // Only null and the empty string are dropped, so a value made of spaces is kept.
                // For example, columns p1 "1091", p2 "" and p3 "181" with the rest null give two
                // numbers.
                if (phoneNo != null && !phoneNo.equalsIgnoreCase("")) {
                    phoneNumbers.add(phoneNo);
                }
            }
        }
        cursor.close();
        // The adapter is set even when there are no numbers, so the list shows zero rows rather
        // than having no adapter.
        listPhone.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, phoneNumbers));
    }
}
