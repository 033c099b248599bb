/*
 * Checks that the watch's info screen edits the name and birthday, saves them to the server
 * through its toolbar action, and that the main screen's watch drawer then shows the new name.
 * After signing in, the test makes the watch current in preferences. The first and fourth rows of
 * the info list then open a name dialog and a date picker in turn. The result is checked against
 * the server's own reloaddevice answer, fetched through TestServer.ask, and against a freshly
 * built MainActivity.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bitmap.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class DeviceInfoActivityTest extends TestServer {

    @Test
    public void editedNameAndBirthdayAreSavedAndShownOnTheMainScreen() throws Exception {
        TestServer.signInWithWatch(context, "13900000621", "13800000102", "358000000000029");
        AppPreferences.setDevicePhone(context, "+8613800000102");
        DeviceInfoActivity activity = Robolectric.buildActivity(DeviceInfoActivity.class).setup().get();
        // Idling for a second lets the screen's posted loading finish so that the rows exist
        // before they are clicked.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = activity.findViewById(R.id.rv_device_info);

        rows.getChildAt(0).performClick(); // name
        AlertDialog nameDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) nameDialog.findViewById(R.id.txt_child_name_dialog)).setText("Lucy");
        nameDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        rows.getChildAt(3).performClick(); // birthday
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from 0, so month 4 is May; the server keeps the date as
        // "2015-5-9", with no zero padding.
        picker.updateDate(2015, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        // The new name is shown on the screen before anything has been saved.
        assertEquals("Lucy", ((TextView) activity.findViewById(R.id.tv_device_name_modify)).getText().toString());
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        // The progress dialog closes when the save reply arrives, so the server is queried only
        // after that.
        TestServer.await(() -> !activity.progressDialog.isShowing());

        // The first entry of babylist is the only watch this user has.
        JSONObject watch = TestServer.ask(context, "reloaddevice").getJSONArray("babylist").getJSONObject(0);
        assertEquals("Lucy", watch.getString("name"));
        assertEquals("2015-5-9", watch.getString("birthday"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.avatar_img).performClick(); // opens the drawer with the watches
        shadowOf(main.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView watches = main.findViewById(R.id.list);
        // The drawer's first row must carry the name the server now holds.
        assertEquals("Lucy", ((TextView) watches.getChildAt(0).findViewById(R.id.device_list_name)).getText().toString());
    }
}
