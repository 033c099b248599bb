/*
 * Checks that the map provider chosen on the switch screen is stored and decides which screen
 * opens next. A sync brings a remind message with its position, and the user switches from AMap to
 * Google Maps. Tapping the remind in the list must then open the Google remind-position screen,
 * with the marker at the remind's position.
 */
package net.solreren.wecare.activity;

import static net.solreren.wecare.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.android.gms.internal.MapProbe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;

/** The map provider the user picks is kept, and the next map screen opened is that provider's. */
@RunWith(RobolectricTestRunner.class)
public class SwitchMapActivityTest extends MapScreens {
    /**
     * This is set by the sync callback, and await polls it until it turns true.
     */
    private boolean polled;

    @Test
    public void chosenProviderShowsTheNextPosition() throws Exception {
        watchRemindsFrom(position(114.0612, 22.5460, "2025-01-15 08:30:00", 1, 85));
        signIn("13900000924");
        // The sync fetches the remind written by watchRemindsFrom, and the list screen shows it
        // later.
        ServerApiClient.getInstance(context).syncLatestData(context, (ok, list) -> polled = true);
        await(() -> polled);
        // AMap is the provider before the user makes any choice.
        assertEquals("AMap", AppPreferences.getMapName(context));

        SwitchMapActivity choice = Robolectric.buildActivity(SwitchMapActivity.class).setup().get();
        choice.findViewById(R.id.map_google).performClick();
        assertEquals("googleMap", AppPreferences.getMapName(context));

        RemindMessageActivity reminds = Robolectric.buildActivity(RemindMessageActivity.class).setup().get();
        ((RecyclerView) reminds.findViewById(R.id.remindMessageRecycleView)).getChildAt(0).performClick();
        Intent next = shadowOf(reminds).getNextStartedActivity();
        assertEquals(GoogleRemindMessagePositionActivity.class.getName(), next.getComponent().getClassName());
        GoogleRemindMessagePositionActivity position =
                Robolectric.buildActivity(GoogleRemindMessagePositionActivity.class, next).setup().get();
        // Idling runs the posted work, so the map has its marker before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The marker sits at latitude 22.5460 and longitude 114.0612, the position the remind was
        // sent from.
        assertArrayEquals(new double[] {22.5460, 114.0612},
                MapProbe.markers(position.findViewById(R.id.map_position)).get(0), 1e-9);
    }
}
