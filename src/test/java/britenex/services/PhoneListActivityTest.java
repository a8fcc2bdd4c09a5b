/*
 * Follows one helpline from the list to its numbers. The test taps the third row, launches the
 * phone screen from the intent that tap started, then checks its header, its numbers and its back
 * button.
 */
package britenex.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import britenex.services.activity.HelplineActivity;
import britenex.services.activity.PhoneListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneListActivityTest {

    @Test
    public void tappingHelplineShowsItsNameAndNumbers() {
        HelplineActivity helplines = Robolectric.buildActivity(HelplineActivity.class).setup().get();
        ListView list = helplines.findViewById(R.id.listHelpline);
        // Position 2 is WOMEN HELPLINE, and the tap must start the phone screen with that
        // helpline's id and name.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, list.getAdapter().getItemId(2));
        Intent intent = shadowOf(helplines).getNextStartedActivity();
        assertEquals(PhoneListActivity.class.getName(), intent.getComponent().getClassName());

        // Built from the captured intent, so the extras are the ones the helpline screen set.
        PhoneListActivity phones = Robolectric.buildActivity(PhoneListActivity.class, intent).setup().get();
        assertEquals("WOMEN HELPLINE", ((TextView) phones.findViewById(R.id.tvHeader)).getText().toString());
        ListView numbers = phones.findViewById(R.id.listPhone);
        // p2 is empty and skipped
        assertEquals(2, numbers.getAdapter().getCount());
        // The two numbers keep the order of their columns.
        assertEquals("1091", numbers.getAdapter().getItem(0));
        assertEquals("181", numbers.getAdapter().getItem(1));

        phones.findViewById(R.id.btnBack).performClick();
        assertTrue(phones.isFinishing());
    }
}
