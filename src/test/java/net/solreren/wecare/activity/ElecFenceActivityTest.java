/*
 * Tests the fence list screen. Fences saved on the server appear as rows, a left swipe asks before
 * deleting, and a second user of the same watch is refused the delete. The result of the map
 * screen replaces or adds a row. The first two tests create fences through
 * ServerApiClient.editRange and check them through the server's reloaddevice answer. The third
 * fills only the local PhoneBook and CircleRepository stores. name reads the title text of a row.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.CircleRepository;
import net.solreren.wecare.service.DeviceManager;

@RunWith(RobolectricTestRunner.class)
public class ElecFenceActivityTest extends ScreenTest {

    @Test
    public void storedFencesAreListedAndASwipeDeletesOneAfterAsking() throws Exception {
        TestServer.signInWithWatch(context, "13900000631", "13800000102", "358000000000029");
        AppPreferences.setDevicePhone(context, "+8613800000102");
        // The counter counts every reply, successful or not, so the wait ends once both saves have
        // answered.
        int[] saved = new int[1];
        for (String name : new String[]{"School", "Home"}) {
            // Both fences lie on the same point with the same radius and differ only in name, so
            // the rows are told apart by name.
            ServerApiClient.getInstance(context).editRange(context, "358000000000029", 114.1, 22.55, name, "Road 1", "200", "0",
                    (ok, circle) -> saved[0]++);
        }
        TestServer.await(() -> saved[0] == 2);

        ElecFenceActivity activity = Robolectric.buildActivity(ElecFenceActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = activity.findViewById(R.id.rv_elec_fence_activity);
        // The rows appear in save order, School first.
        assertEquals("School", name(rows.getChildAt(0)));
        assertEquals("Home", name(rows.getChildAt(1)));

        swipeLeft(rows, rows.getChildAt(0));
        AlertDialog question = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.elec_fence_delete_confirmation_msg), shadowOf(question).getMessage());
        // Until the dialog is confirmed the server still holds both fences, so showing the
        // question deletes nothing.
        assertEquals(2, fencesOnServer().length());
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();
        TestServer.await(() -> !activity.progressDialog.isShowing());
        // A further idle after the dialog closes lets the list refresh with the fence the server
        // kept.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        JSONArray left = fencesOnServer();
        assertEquals(1, left.length());
        assertEquals("Home", left.getJSONObject(0).getString("name"));
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("Home", name(rows.getChildAt(0)));
    }

    @Test
    public void aFamilyMemberIsToldAndDeletesNothing() throws Exception {
        // The fence is saved under a first user; the screen is then opened under a second user
        // signed in with the same watch and IMEI.
        TestServer.signInWithWatch(context, "13900000632", "13800000101", "358000000000011");
        boolean[] saved = new boolean[1];
        ServerApiClient.getInstance(context).editRange(context, "358000000000011", 114.1, 22.55, "Park", "Road 2", "300", "0",
                (ok, circle) -> saved[0] = ok);
        // saved holds the ok flag, so the wait ends only on a successful save.
        TestServer.await(() -> saved[0]);
        TestServer.signInWithWatch(context, "13900000633", "13800000101", "358000000000011");
        AppPreferences.setDevicePhone(context, "+8613800000101");

        ElecFenceActivity activity = Robolectric.buildActivity(ElecFenceActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = activity.findViewById(R.id.rv_elec_fence_activity);
        swipeLeft(rows, rows.getChildAt(0));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(activity.getMainLooper()).idle();

        AlertDialog tip = (AlertDialog) ShadowDialog.getLatestDialog();
        // In place of a delete the screen shows permission_denied_message, while the server and
        // the row both still hold Park.
        assertEquals(activity.getString(R.string.permission_denied_message), shadowOf(tip).getMessage());
        assertEquals(1, fencesOnServer().length());
        assertEquals("Park", name(rows.getChildAt(0)));
    }

    @Test
    public void theMapOfTheStoredProviderOpensAFenceAndItsAnswerReplacesOrAddsTheRow() {
        // There is no sign-in here. The preferences, a PhoneBook linking user and watch, and one
        // stored Circle are all the screen reads, and the stored map name leads the screen to
        // FenceAMapActivity.
        AppPreferences.setSignUpPhone(context, "+8613900000635");
        AppPreferences.setDevicePhone(context, "+8613800000102");
        AppPreferences.setMapName(context, "AMap");
        new DeviceManager(context).savePhoneBook(new PhoneBook(null, "+8613800000102", "Dad", "+8613900000635", "", 1, "+86", "Tom"));
        // This single stored fence, School, becomes row 0.
        new CircleRepository(context).save(new Circle(null, 7L, "+8613800000102", 22.55, 114.1, "School", 200, "Road 1"));
        ElecFenceActivity activity = Robolectric.buildActivity(ElecFenceActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView rows = activity.findViewById(R.id.rv_elec_fence_activity);

        rows.getChildAt(0).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(FenceAMapActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("School", ((Circle) edit.getParcelableExtra("dataCircle")).getName());
        // The list always opens the map with isMain set to true.
        assertEquals(true, edit.getBooleanExtra("isMain", false));
        // A result carrying position 0 stands for an edit, so row 0 must be replaced by New school
        // rather than gain a neighbour.
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("position", 0)
                .putExtra("dataCircle", new Circle(null, 7L, "+8613800000102", 22.55, 114.1, "New school", 300, "Road 1")));
        activity.findViewById(R.id.fab).performClick();
        Intent add = shadowOf(activity).getNextStartedActivity();
        // The add button sends position -1, and a result carrying -1 must append Home as a new
        // row.
        assertEquals(-1, add.getIntExtra("position", 0));
        shadowOf(activity).receiveResult(add, Activity.RESULT_OK, new Intent().putExtra("position", -1)
                .putExtra("dataCircle", new Circle(null, 8L, "+8613800000102", 22.56, 114.2, "Home", 100, "Road 2")));
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Two rows prove that the edit replaced its row rather than adding one.
        assertEquals(2, rows.getChildCount());
        assertEquals("New school", name(rows.getChildAt(0)));
        assertEquals("Home", name(rows.getChildAt(1)));
    }

    private JSONArray fencesOnServer() throws Exception {
        // circlelist in the reloaddevice answer holds the server's fences for the signed-in user's
        // watch.
        return TestServer.ask(context, "reloaddevice").getJSONArray("circlelist");
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.fragment_healthy_developing_name)).getText().toString();
    }
}
