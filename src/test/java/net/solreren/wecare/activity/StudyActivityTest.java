package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.solreren.wecare.R;

/** The study screen's two tabs, alarms and class time. */
@RunWith(RobolectricTestRunner.class)
public class StudyActivityTest extends ScreenTest {

    @Test
    public void tabsSwitchBetweenAlarmsAndClassTime() {
        StudyActivity screen = open("13900000203", "13800000203", "358000000000103",
                R.id.homework_btn, StudyActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals("Alarms", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Class time", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(screen.findViewById(R.id.alarm_list_view).isShown());
        assertEquals(View.VISIBLE, screen.addButton.getVisibility());

        tabs.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.findViewById(R.id.class_time_day).isShown());
        assertEquals(View.GONE, screen.addButton.getVisibility());
    }

    @Test
    public void alarmTabStillListsItsAlarmAfterAVisitToTheClassTab() {
        StudyActivity screen = open("13900000203", "13800000203", "358000000000103",
                R.id.homework_btn, StudyActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
        screen.addButton.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.alarm_dialog_name_edit)).setText("Wake");
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.alarm_list_view)).getChildCount());
    }
}
