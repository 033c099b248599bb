/*
 * Opens the study screen from the main screen's homework button and checks its two tabs: their
 * titles, which list shows, and that the add button is visible only on the alarms tab. One test
 * adds an alarm through the add dialog, visits the other tab and checks that the alarm list still
 * holds it, including after the alarms fragment is detached and attached again. The last test
 * checks the rules of the name field as text reaches its Editable: at most 16 characters, selected
 * text can be typed over, and no hash.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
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
        // The tab strip's first child holds one view per tab, in page order.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.sliding_tabs)).getChildAt(0);
        assertEquals("Alarms", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Class time", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertTrue(screen.findViewById(R.id.alarm_list_view).isShown());
        assertEquals(View.VISIBLE, screen.addButton.getVisibility());

        tabs.getChildAt(1).performClick();
        // The looper is run before checking, so that the switch of page has finished.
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
        // OK saves the alarm named "Wake" and adds it to the alarms list.
        click(dialog, AlertDialog.BUTTON_POSITIVE);

        tabs.getChildAt(1).performClick();
        tabs.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // getChildCount counts the rows laid out, so 1 means the row is on screen, not only held
        // in the adapter.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.alarm_list_view)).getChildCount());

        // as a pager does with a page it lets go and takes back: the fragment's view goes, the fragment stays
        Fragment alarms = (Fragment) screen.fragments.get(0);
        // commitNow runs each transaction at once: detaching destroys the fragment's view, and
        // attaching makes a new one, which must fill its list again.
        screen.getFragmentManager().beginTransaction().detach(alarms).commitNow();
        screen.getFragmentManager().beginTransaction().attach(alarms).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.alarm_list_view)).getChildCount());
    }

    @Test
    public void alarmNameTakesATypedReplacementOfSelectedTextButNoHash() {
        StudyActivity screen = open("13900000203", "13800000203", "358000000000103",
                R.id.homework_btn, StudyActivity.class);
        screen.addButton.performClick();
        Editable name = ((EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.alarm_dialog_name_edit)).getText();
        name.append("Wake up, school!");
        // The name is 16 characters, and all of them are kept.
        assertEquals("Wake up, school!", name.toString()); // 16, the most a name takes

        // Replacing 4 characters with 4 keeps the length at 16, so the replacement is taken.
        name.replace(0, 4, "Rise"); // "Wake" selected and typed over
        assertEquals("Rise up, school!", name.toString());

        // The field is emptied, so the next append is its only content.
        name.replace(0, 16, "");
        // A hash sent as a SpannableString must be refused just as plain text would be, which
        // leaves the field empty.
        name.append(new SpannableString("#")); // a keyboard commits styled text
        assertEquals("", name.toString());
    }
}
