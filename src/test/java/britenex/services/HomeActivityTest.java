/*
 * Tests the launcher screen and the screens it opens: the background database build, station
 * suggestions, the bus-type spinner, search input checks, the helpline and share buttons, and an
 * ad on each screen. startHome is the shared entry point. It waits for the background load on the
 * serial AsyncTask executor and then drains the main looper, so the tests see the finished home
 * screen. The load-timing test instead blocks that executor before launch to see how taps behave
 * while the load runs.
 */
package britenex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;

import org.robolectric.RuntimeEnvironment;

import britenex.services.activity.BusDetailActivity;
import britenex.services.activity.HelplineActivity;
import britenex.services.activity.HomeActivity;
import britenex.services.activity.PhoneListActivity;
import britenex.services.activity.ServiceDetailsActivity;

import com.google.android.gms.ads.AdView;

import helper.DatabaseHelper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import model.HelplineModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts the launcher activity and waits until its LoadViewTask has built the database. */
    static HomeActivity startHome() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The serial executor runs tasks one at a time in order, so once this empty task
        // completes, every task queued before it, the database load included, has finished.
        FutureTask<Void> queued = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get(30, TimeUnit.SECONDS);
        // Runs the main-thread work the load posted, such as hiding the progress bar.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    @Test
    public void startShowsHomeAndBuildsDatabaseFromResource() throws Exception {
        HomeActivity home = startHome();
        assertEquals(View.VISIBLE, home.findViewById(R.id.ibSearch).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.progressbar).getVisibility());
        assertTrue(home.getDatabasePath(DatabaseHelper.DATABASE_NAME).exists());

        SQLiteDatabase db = new DatabaseHelper(home).getReadableDatabase();
        // These are the same counts as after onUpgrade, so a fresh build and a replay yield the
        // same data.
        assertEquals(6, DatabaseHelperTest.count(db, "Tbl_Farerules"));
        assertEquals(4, DatabaseHelperTest.count(db, "Fare_Attributes"));
        assertEquals(9, DatabaseHelperTest.count(db, "services"));
    }

    @Test
    public void stationFieldsSuggestMatchingStations() throws Exception {
        HomeActivity home = startHome();
        AutoCompleteTextView to = home.findViewById(R.id.tvToSearchText);
        // Lower-case input matching upper-case names where the word is not first shows that the
        // filter ignores case and does not match only the start of the name.
        to.setText("kochi");
        // Filtering finishes off the main thread and posts its result, so this polls up to 500
        // times at 10 ms (about 5 s), idling the main looper each round to deliver it.
        for (int i = 0; i < 500 && to.getAdapter().getCount() > 3; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(3, to.getAdapter().getCount());
        assertEquals("FORT KOCHI", to.getAdapter().getItem(0));
        assertEquals("INFOPARK KOCHI", to.getAdapter().getItem(1));
        assertEquals("WONDERLA KOCHI", to.getAdapter().getItem(2));
        // the other field keeps its own, unfiltered list
        AutoCompleteTextView from = home.findViewById(R.id.tvFromSearchText);
        assertTrue(from.getAdapter().getCount() > 3);
    }

    @Test
    public void busTypeSpinnerOffersAllFirst() throws Exception {
        Spinner spinner = startHome().findViewById(R.id.spinnerBusType);
        // The spinner has 21 entries, with ALL first and selected by default; position 10 is SUPER
        // FAST, which the search test selects.
        assertEquals(21, spinner.getAdapter().getCount());
        assertEquals("ALL", spinner.getSelectedItem());
        assertEquals("SUPER FAST", spinner.getAdapter().getItem(10));
    }

    @Test
    public void searchAndHelplineTappedWhileDatabaseLoadsWaitWithoutBlocking() throws Exception {
        // the load is held back for up to 5 s, so a click that blocks until it ends fails the asserts
        CountDownLatch loadHeldBack = new CountDownLatch(1);
        // Queued before launch, this task holds the single serial executor, so the database load
        // queued behind it cannot start until countDown or the 5 s timeout.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                loadHeldBack.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        });
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((AutoCompleteTextView) home.findViewById(R.id.tvFromSearchText)).setText("KOTTAYAM");
        ((AutoCompleteTextView) home.findViewById(R.id.tvToSearchText)).setText("ERNAKULAM");
        // Both taps happen while the load is held back, and each must return at once without
        // starting anything.
        home.findViewById(R.id.ibSearch).performClick();
        home.findViewById(R.id.ibHelpline).performClick();
        assertEquals(View.VISIBLE, home.findViewById(R.id.progressbar).getVisibility());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Releases the load, then drains the executor as startHome does; idleFor advances the main
        // looper clock by one second, running any work posted with a delay up to then.
        loadHeldBack.countDown();
        FutureTask<Void> queued = new FutureTask<Void>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(queued);
        queued.get(30, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, home.findViewById(R.id.progressbar).getVisibility());
        // The starts are collected into a set because the test leaves the order of the two starts
        // open.
        Set<String> started = new HashSet<String>();
        started.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        started.add(shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(new HashSet<String>(Arrays.asList(BusDetailActivity.class.getName(), HelplineActivity.class.getName())), started);
    }

    @Test
    public void searchMarksFirstEmptyFieldThenOpensBusList() throws Exception {
        HomeActivity home = startHome();
        AutoCompleteTextView from = home.findViewById(R.id.tvFromSearchText);
        AutoCompleteTextView to = home.findViewById(R.id.tvToSearchText);
        View search = home.findViewById(R.id.ibSearch);

        // Spaces alone count as an empty source.
        from.setText("  ");
        search.performClick();
        assertEquals("Enter Source", from.getError().toString());
        // Only the first empty field is marked, so the empty destination has no error yet.
        assertNull(to.getError());
        assertNull(shadowOf(home).getNextStartedActivity());

        from.setText("KOTTAYAM");
        search.performClick();
        assertEquals("Enter Destination", to.getError().toString());
        assertNull(shadowOf(home).getNextStartedActivity());

        to.setText("ERNAKULAM");
        ((Spinner) home.findViewById(R.id.spinnerBusType)).setSelection(10);
        // With both fields set, the three extras carry the field texts and the spinner item under
        // the same keys that busList in the trip test uses.
        search.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(BusDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("KOTTAYAM", intent.getStringExtra("from"));
        assertEquals("ERNAKULAM", intent.getStringExtra("to"));
        assertEquals("SUPER FAST", intent.getStringExtra("bustype"));
    }

    @Test
    public void helplineButtonListsHelplines() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.ibHelpline).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(HelplineActivity.class.getName(), intent.getComponent().getClassName());

        HelplineActivity helplines = Robolectric.buildActivity(HelplineActivity.class, intent).setup().get();
        ListView list = helplines.findViewById(R.id.listHelpline);
        // Three helplines appear in this order, one per helpline row of services.
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("POLICE", ((HelplineModel) list.getAdapter().getItem(0)).Name);
        assertEquals("AMBULANCE", ((HelplineModel) list.getAdapter().getItem(1)).Name);
        assertEquals("WOMEN HELPLINE", ((HelplineModel) list.getAdapter().getItem(2)).Name);

        helplines.findViewById(R.id.btnBack).performClick();
        assertTrue(helplines.isFinishing());

        // a database without helpline rows gives an empty list
        new DatabaseHelper(home).getWritableDatabase().execSQL("DELETE FROM services WHERE type = ?", new Object[]{"HELPLINE"});
        helplines = Robolectric.buildActivity(HelplineActivity.class, intent).setup().get();
        assertEquals(0, ((ListView) helplines.findViewById(R.id.listHelpline)).getAdapter().getCount());
    }

    @Test
    public void shareOpensChooserWithPrivacyPolicy() throws Exception {
        HomeActivity home = startHome();
        home.findViewById(R.id.ibShare).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share wraps a plain-text ACTION_SEND in a chooser, and the checks read the wrapped
        // intent.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("Britenex", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Privacy Policy"));
    }

    @Test
    public void everyScreenHandsItsAdViewAnAdRequest() throws Exception {
        Intent trips = new Intent(RuntimeEnvironment.getApplication(), BusDetailActivity.class)
                .putExtra("from", "KOTTAYAM").putExtra("to", "ERNAKULAM").putExtra("bustype", "ALL");
        Intent stops = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class)
                .putExtra("SERVICE_ID", 1);
        Intent phones = new Intent(RuntimeEnvironment.getApplication(), PhoneListActivity.class)
                .putExtra("Helpline_ID", "9999").putExtra("Header", "POLICE");
        // Each screen gets the extras it reads. The Helpline_ID 9999 matches no row, so the phone
        // screen must load its ad even with an empty list.
        Activity[] screens = {
                startHome(),
                Robolectric.buildActivity(BusDetailActivity.class, trips).setup().get(),
                Robolectric.buildActivity(ServiceDetailsActivity.class, stops).setup().get(),
                Robolectric.buildActivity(HelplineActivity.class).setup().get(),
                Robolectric.buildActivity(PhoneListActivity.class, phones).setup().get()};
        for (Activity screen : screens) {
            // The class name is the failure message, so it names the screen that has no ad
            // request.
            assertNotNull(screen.getLocalClassName(), ((AdView) screen.findViewById(R.id.adView)).getAdRequest());
        }
    }
}
