/*
 * Starts ConnectionService after sign-in and waits for the effects of its background sync. New
 * positions are stored, broadcast and remembered as the watch's latest time. A photo set on this
 * phone is synced back with a change time. Each test creates the service, waits, then destroys it,
 * so its work stops before the next test.
 */
package net.solreren.wecare.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;

@RunWith(RobolectricTestRunner.class)
public class ConnectionServiceTest extends TestServer {

    @Test
    public void positionPollStoresNewPositionsAndBroadcastsThem() {
        TestServer.signInWithWatch(context, "13900000501", "13800000102", "358000000000029");
        List<Intent> updates = new ArrayList<>();
        // Listens for the app's broadcast action in the default category; only intents whose
        // "action" extra is update_position are kept.
        IntentFilter filter = new IntentFilter("net.solreren.wecare.broadcast");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("update_position".equals(intent.getStringExtra("action"))) {
                    updates.add(intent);
                }
            }
        }, filter);

        // Creating the service starts its poll; the service is destroyed once the first update has
        // arrived.
        ServiceController<ConnectionService> service = Robolectric.buildService(ConnectionService.class).create();
        TestServer.await(() -> !updates.isEmpty());
        service.destroy();

        // Positions arrive as a parcelable list named "positionlist" inside the "bundle" extra.
        Position position = (Position) updates.get(0).getBundleExtra("bundle").getParcelableArrayList("positionlist").get(0);
        assertEquals("+8613800000102", position.getWatchPhone());
        assertEquals("2025-01-15 10:00:00", position.getTime());
        // The preference keyed by the watch's phone records the time of its latest position.
        assertTrue(AppPreferences.getPreference(context, "+8613800000102").contains("2025-01-15 10:00:00"));
    }

    @Test
    public void ownPhotoSetOnThisPhoneIsSyncedWithItsChangeTime() {
        TestServer.signInWithWatch(context, "13900000502", "13800000102", "358000000000029");
        boolean[] set = new boolean[1];
        // Sets a photo for the signed-in phone first, then waits for the server to accept it.
        ServerApiClient.getInstance(context).setImage(context, "u", "+8613900000502", "cGhvdG8=", (ok, text) -> set[0] = ok);
        TestServer.await(() -> set[0]);

        ServiceController<ConnectionService> service = Robolectric.buildService(ConnectionService.class).create();
        UserService users = new UserService(context);
        // The service's sync must fill in the user's photo change time.
        TestServer.await(() -> users.findUser("+8613900000502").getPhotoChangeTime() != null);
        service.destroy();
    }
}
