/*
 * Sets the evening care time of watch 13800000205, checking that an end before the start is
 * refused, then saves it and reads it back on a new screen.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static net.solreren.wecare.TestServer.await;

import android.app.AlertDialog;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;

/** The care times of the watch: checked against each other, saved on the stand-in server and shown again. */
@RunWith(RobolectricTestRunner.class)
public class CareTimeActivityTest extends ScreenTest {

    @Test
    public void careTimeIsCheckedSavedAndShownAgain() {
        CareTimeActivity screen = open();
        screen.findViewById(R.id.switch_evening).performClick();

        pick(screen, R.id.evening_end_layout, 17, 0); // before the evening's start (18:00)
        assertEquals(screen.getString(R.string.oefms), ShadowToast.getTextOfLatestToast());
        // The refused pick leaves the end at "19:00".
        assertEquals("19:00", screen.eveningEndText.getText().toString());
        pick(screen, R.id.evening_end_layout, 20, 30);
        screen.findViewById(R.id.duration_text).performClick();
        // Item 2 of the duration popup, which is shown again below as "2 hours".
        screen.durationPopup.performItemClick(2);
        screen.findViewById(R.id.repeat_day_layout).performClick();
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        // Monday starts checked, and this click clears it, leaving "Tue Wed Thu Fri Sat Sun ".
        days.findViewById(R.id.monday).performClick();
        click(days, AlertDialog.BUTTON_POSITIVE);
        clickMenu(screen);
        // The hidden loading dialog marks the server's reply to the save.
        await(() -> !screen.loadingDialog.isShowing());

        // The new screen loads from the server, so the checks below prove what was stored.
        CareTimeActivity again = open();
        assertTrue(((CompoundButton) again.findViewById(R.id.switch_evening)).isChecked());
        assertEquals("20:30", again.eveningEndText.getText().toString());
        assertEquals("2 hours", again.durationText.getText().toString());
        assertEquals("Tue Wed Thu Fri Sat Sun ", again.repeatDayText.getText().toString());
    }

    private CareTimeActivity open() {
        return open("13900000205", "13800000205", "358000000000105", R.id.caretext_info,
                CareTimeActivity.class);
    }
}
