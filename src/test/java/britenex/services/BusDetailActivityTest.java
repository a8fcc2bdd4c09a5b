/*
 * Runs the trip search screen and the stop list it opens against the database DatabaseHelper
 * builds. The tests check which trips a from, to and bus-type search returns, their order, how
 * each row renders and what tapping a row starts. busList launches the trip screen through its
 * full lifecycle with the three extras it reads. row flattens one list row into a pipe-joined
 * string, so one assertion covers a whole row, and expected values follow the fixed rows of the
 * built database.
 */
package britenex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import britenex.services.activity.BusDetailActivity;
import britenex.services.activity.ServiceDetailsActivity;

import helper.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BusDetailActivityTest {

    static BusDetailActivity busList(String from, String to, String busType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusDetailActivity.class)
                .putExtra("from", from).putExtra("to", to).putExtra("bustype", busType);
        // setup drives the activity through create, start and resume, so the list is already
        // filled when it returns.
        return Robolectric.buildActivity(BusDetailActivity.class, intent).setup().get();
    }

    /** The texts of the trip row at position: trip name, bus type, start time, price ("" when hidden). */
    static String row(ListView list, int position) {
        // A null convertView makes the adapter build a fresh row on every call.
        View row = list.getAdapter().getView(position, null, list);
        TextView price = row.findViewById(R.id.price);
        return ((TextView) row.findViewById(R.id.tripname)).getText() + "|"
                + ((TextView) row.findViewById(R.id.bus_type)).getText() + "|"
                + ((TextView) row.findViewById(R.id.starting_time)).getText() + "|"
                + (price.getVisibility() == View.VISIBLE ? price.getText() : "");
    }

    @Test
    public void listsTripsBetweenStationsByStartingTime() {
        BusDetailActivity activity = busList("KOTTAYAM", "ERNAKULAM", "ALL");
        assertEquals("KOTTAYAM - ERNAKULAM", ((TextView) activity.findViewById(R.id.tvHeader)).getText().toString());
        ListView list = activity.findViewById(R.id.listServices);
        assertEquals(2, list.getAdapter().getCount());
        // Having 05:15 ahead of 06:30 shows the trips come in starting-time order.
        assertEquals("KOTTAYAM - ERNAKULAM|SUPER FAST|05:15|120", row(list, 0));
        assertEquals("KOTTAYAM - ERNAKULAM|FAST PASSENGER|06:30|95", row(list, 1));
        // When trips are found, the empty-state panel stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noData).getVisibility());

        activity.findViewById(R.id.btnBack).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void busTypeOtherThanAllFiltersTrips() {
        ListView list = busList("KOTTAYAM", "ERNAKULAM", "FAST PASSENGER").findViewById(R.id.listServices);
        // The SUPER FAST trip on the same route is dropped, which leaves only the trip of the
        // requested type.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("KOTTAYAM - ERNAKULAM|FAST PASSENGER|06:30|95", row(list, 0));
    }

    @Test
    public void stationMatchesWholeNameOnly() {
        // Positional VALUES must fill every column of Tbl_Farerules in table order. The added trip
        // starts at ERNAKULAM SOUTH, so a search for ERNAKULAM that still finds only one trip
        // shows that a station must equal the whole name and not just begin it.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO Tbl_Farerules VALUES (7, 'ERNAKULAM SOUTH - KOTTAYAM', 'ORDINARY', 'ERNAKULAM SOUTH', "
                        + "'ERNAKULAM SOUTH', '16:00', 'KOTTAYAM', 'KOTTAYAM', '18:30', 1)");
        ListView list = busList("ERNAKULAM", "KOTTAYAM", "ALL").findViewById(R.id.listServices);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("ERNAKULAM - KOTTAYAM|FAST PASSENGER|17:30|95", row(list, 0));
    }

    @Test
    public void emptyPriceIsHidden() {
        ListView list = busList("ERNAKULAM", "THRISSUR", "ALL").findViewById(R.id.listServices);
        // The empty last field shows that the price view is hidden when the trip has no price.
        assertEquals("ERNAKULAM - THRISSUR|ORDINARY|07:10|", row(list, 0));
    }

    @Test
    public void noMatchingTripShowsNoDataPanel() {
        BusDetailActivity activity = busList("MUNNAR", "ERNAKULAM", "ALL");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noData).getVisibility());
        // When nothing matches, the list is hidden outright and the panel is shown.
        assertEquals(View.GONE, activity.findViewById(R.id.listServices).getVisibility());
        // a bus type that no trip of the route has
        assertEquals(View.VISIBLE, busList("KOTTAYAM", "ERNAKULAM", "ORDINARY").findViewById(R.id.noData).getVisibility());
    }

    @Test
    public void tappingTripListsItsStopsInOrder() {
        BusDetailActivity activity = busList("KOTTAYAM", "ERNAKULAM", "ALL");
        ListView list = activity.findViewById(R.id.listServices);
        // Position 1 is the 06:30 FAST PASSENGER trip, and the click must start the stop list.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, list.getAdapter().getItemId(1));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ServiceDetailsActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so the stop list gets exactly the extras the trip screen
        // put in it.
        ServiceDetailsActivity stops = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
        ListView stations = stops.findViewById(R.id.listStations);
        StringBuilder names = new StringBuilder();
        // Joins each stop name with a trailing comma in adapter order, so the assertion also
        // checks the order of the stops.
        for (int i = 0; i < stations.getAdapter().getCount(); i++) {
            View row = stations.getAdapter().getView(i, null, stations);
            names.append(((TextView) row.findViewById(R.id.tvString)).getText()).append(",");
        }
        // a3 is empty and skipped
        assertEquals("KOTTAYAM,ETTUMANOOR,KOOTHATTUKULAM,MUVATTUPUZHA,VYTTILA HUB,ERNAKULAM,", names.toString());

        stops.findViewById(R.id.btnBack).performClick();
        assertTrue(stops.isFinishing());
    }

    @Test
    public void unknownServiceIdLeavesStopListEmpty() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceDetailsActivity.class)
                .putExtra("SERVICE_ID", 42);
        ServiceDetailsActivity stops = Robolectric.buildActivity(ServiceDetailsActivity.class, intent).setup().get();
        // An id with no service leaves the list with no adapter at all, not an empty one.
        assertNull(((ListView) stops.findViewById(R.id.listStations)).getAdapter());
    }
}
