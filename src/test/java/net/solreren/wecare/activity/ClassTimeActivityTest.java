/*
 * Drives the class-time screen of one watch through the ScreenTest helpers. It turns the morning
 * period on and tries a start time later than the morning's end, expecting it to be refused. It
 * then sets a valid start time and one repeat day, and saves through the toolbar menu. A fresh
 * screen is opened afterwards and must show the saved values. The two screen objects share nothing
 * except the server and the local store, so the second half passes only if the save reached the
 * server.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.solreren.wecare.TestServer.await;

import android.app.AlertDialog;
import android.widget.CompoundButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;

/** The class times of the watch: checked against each other, saved on the stand-in server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ClassTimeActivityTest extends ScreenTest {

    @Test
    public void classTimeIsCheckedSavedAndShownAgain() {
        ClassTimeActivity screen = open();
        screen.findViewById(R.id.morning_switch).performClick();

        // The refused pick must leave the start time at its earlier 07:00 and raise the omtf
        // toast; both are checked before the valid 08:15 is picked.
        pick(screen, R.id.rl_morning_start, 12, 0); // after the morning's end (11:00)
        assertEquals(screen.getString(R.string.omtf), ShadowToast.getTextOfLatestToast());
        assertEquals("07:00", screen.morningStartText.getText().toString());
        pick(screen, R.id.rl_morning_start, 8, 15);
        screen.findViewById(R.id.rl_repeat).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        days.findViewById(R.id.day_0).performClick();
        click(days, AlertDialog.BUTTON_POSITIVE);
        clickMenu(screen);
        // Saving is asynchronous, so the test waits for the loading dialog to close before
        // reopening; otherwise the reopen could read the times before the server has them.
        await(() -> !screen.loadingDialog.isShowing());

        ClassTimeActivity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.morning_switch)).isChecked());
        assertEquals("08:15", again.morningStartText.getText().toString());
        assertEquals("11:00", again.morningEndText.getText().toString());
        // Only day_0 was ticked, and the screen shows that single day as "Sun " with a trailing
        // space.
        assertEquals("Sun ", ((TextView) again.findViewById(R.id.tv_repeat)).getText().toString());
    }

    /**
     * Both opens pass the same user, watch number and IMEI, so both screens read the times of one
     * watch.
     */
    private ClassTimeActivity open() {
        return open("13900000204", "13800000204", "358000000000104", R.id.lesson_info,
                ClassTimeActivity.class);
    }
}
