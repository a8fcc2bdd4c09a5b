/*
 * Shows a list of helpline entries read from the services table and opens PhoneListActivity for
 * the tapped entry. onCreate binds the views first. search then reads the rows into HelplineModel
 * objects held in actions and sets them on the list through HelplineListAdapter, and the click
 * listener reads those same objects back by position. The cursor and database are closed inside
 * search, since the adapter holds plain objects rather than the cursor.
 */
package britenex.services.activity;

import britenex.services.R;

import adapter.HelplineListAdapter;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import helper.DatabaseHelper;

import java.util.ArrayList;

import model.HelplineModel;

public class HelplineActivity extends Activity {

    private ImageButton btnBack;

    HelplineListAdapter adapter;
    ListView listHelpline;
    int serviceId;
    /**
     * Starts as an empty list, so the adapter always gets a non-null list even if the query finds
     * nothing or throws partway.
     */
    ArrayList<HelplineModel> actions = new ArrayList<HelplineModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helpline);

        AdRequest adRequest = new AdRequest.Builder()
                .setRequestAgent("android_studio:ad_template").build();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        mAdView.loadAd(adRequest);

        initializeComponents();
        search();
        setButtonClickEvents();
    }

    private void setButtonClickEvents() {

        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        listHelpline.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each tap passes the entry's Id as Helpline_ID and its Name as Header. Any
                // exception here is logged and the tap is ignored.
                try {
                    Intent intent = new Intent(getApplicationContext(), PhoneListActivity.class);
                    intent.putExtra("Helpline_ID", ((HelplineModel) adapter.getItem(position)).Id);
                    intent.putExtra("Header", ((HelplineModel) adapter.getItem(position)).Name);
                    startActivity(intent);
                } catch (Exception ex) {
                    Log.e("Exception", ex.getMessage());
                }
            }
        });
    }

    private void initializeComponents() {
        listHelpline =  (ListView) findViewById(R.id.listHelpline);
        btnBack =(ImageButton) findViewById(R.id.btnBack);
    }

    private void search() {
        SQLiteDatabase dbcon = new DatabaseHelper(this).getWritableDatabase();
        try {
            // The % wildcards on both sides make this a substring test on the text of _ID, so an
            // id matches if it contains those digits anywhere.
            Cursor cursor = dbcon.rawQuery("SELECT _id, starting_time, bus_type FROM services WHERE  _ID Like ?", new String[]{"%9999%"});
            // With no matching rows, actions stays empty.
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                actions = new ArrayList<HelplineModel>();
                while (!cursor.isAfterLast()) {
                    HelplineModel action = new HelplineModel();
                    String Id = cursor.getString(cursor.getColumnIndex("_id"));
                    // A null or empty _id or starting_time leaves that field of the model at its
                    // default, but the row is still added to actions.
                    if (Id != null && !Id.equalsIgnoreCase("")) {
                        action.Id = Id;
                    }
                    String Name = cursor.getString(cursor.getColumnIndex("starting_time"));
                    if (Name != null && !Name.equalsIgnoreCase("")) {
                        action.Name = Name;
                    }
                    actions.add(action);
                    cursor.moveToNext();
                }
            }
            cursor.close();

        } catch (Exception e) {
            Log.e("Exception", e.getMessage().toString());
        }
        // This runs whether or not the query threw, since the catch only logs. The adapter is then
        // built from whatever actions holds at that point.
        dbcon.close();
        adapter = new HelplineListAdapter(this, actions);
        listHelpline.setAdapter(adapter);
    }
}
