/*
 * Walks one alarm through two screens of watch 13800000203. It is added on the study screen and
 * saved through the menu, then read back on the alarm screen, where the menu turns it off. Toast
 * counts mark when each server round trip has finished, and a freshly opened alarm screen shows
 * what the server kept.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static net.solreren.wecare.TestServer.await;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;

/** Alarms: set on the study screen, saved on the stand-in server, shown on the alarm screen and turned off there. */
@RunWith(RobolectricTestRunner.class)
public class AlarmActivityTest extends ScreenTest {

    @Test
    public void alarmSetOnTheStudyScreenIsShownAndTurnedOff() {
        StudyActivity study = open("13900000203", "13800000203", "358000000000103",
                R.id.homework_btn, StudyActivity.class);
        study.addButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.alarm_dialog_name_edit)).setText("Wake");
        dialog.findViewById(R.id.alarm_dialog_toggle_0).performClick(); // a new alarm rings every day: not on Sunday
        click(dialog, AlertDialog.BUTTON_POSITIVE);
        clickMenu(study);
        // The first toast of the test marks the reply to the save.
        await(() -> ShadowToast.shownToastCount() == 1);

        AlarmActivity screen = open();
        View row = row(screen);
        assertEquals("Wake", ((TextView) row.findViewById(R.id.item_alarm_title)).getText().toString());
        assertEquals("11:12", ((TextView) row.findViewById(R.id.item_alarm_subtitle)).getText().toString());
        // Six days, each followed by a space, with Sunday removed through toggle 0.
        assertEquals("Mon Tue Wed Thu Fri Sat ", ((TextView) row.findViewById(R.id.item_alarm_time)).getText().toString());
        assertTrue(((CheckBox) row.findViewById(R.id.item_alarm_checkBox)).isChecked());

        clickMenu(screen);
        // A second toast marks the reply to turning the alarm off.
        await(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(((CheckBox) row(screen).findViewById(R.id.item_alarm_checkBox)).isChecked());
        // An alarm screen opened afresh then lists no alarm.
        assertEquals(0, ((RecyclerView) open().findViewById(R.id.alarmList)).getAdapter().getItemCount());
    }

    private AlarmActivity open() {
        // The same account and watch as on the study screen, so both screens see the same alarms.
        return open("13900000203", "13800000203", "358000000000103", R.id.alarm_info,
                AlarmActivity.class);
    }

    private static View row(AlarmActivity screen) {
        // Idles so that the list has laid out its rows before the first child is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) screen.findViewById(R.id.alarmList)).getChildAt(0);
    }
}
