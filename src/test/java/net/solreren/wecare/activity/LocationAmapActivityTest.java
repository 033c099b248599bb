/*
 * Drives the live-location screen against the server: the test writes the watch's positions to the
 * data file, signs in a new user bound to the watch and builds the activity, then checks the time,
 * battery and last marker it shows. The first test follows one locate cycle: the waiting row
 * appears once the server takes the command, and it goes away when a newer position is written to
 * the file. The second test checks that a watch taking SMS commands gets a permission prompt, and
 * that the SMS number and text are kept for it. The third test checks that leaving either location
 * screen ends the timer threads the screen started.
 */
package net.solreren.wecare.activity;

import static net.solreren.wecare.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.internal.MapProbe;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import net.solreren.wecare.R;

/** Live location on AMap: the watch's last position, and locating it again; and leaving it or Google's. */
@RunWith(RobolectricTestRunner.class)
public class LocationAmapActivityTest extends MapScreens {
    /**
     * Markers read back from the map give latitude before longitude, so this position, given as x
     * then y, is expected as {22.5431, 114.0579}.
     */
    private static final String FIRST = position(114.0579, 22.5431, "2025-01-15 08:00:00", 0, 90);
    private static final String NEWER = position(114.0612, 22.5460, "2025-01-15 08:30:00", 1, 45);

    @Test
    public void showsTheLastPositionAndLocatesUntilTheWatchReportsANewerOne() throws Exception {
        // The file is written before the screen is built, because the screen reads the last
        // position while it is set up.
        watchReports(FIRST);
        signIn("13900000921");

        LocationAmapActivity screen = Robolectric.buildActivity(LocationAmapActivity.class).setup().get();
        View map = screen.findViewById(R.id.map);
        assertEquals("2025-01-15 08:00:00", text(screen, R.id.time_text));
        assertArrayEquals(new double[] {22.5431, 114.0579}, last(MapProbe.markers(map)), 1e-9);

        // The server took the locate command: the screen waits, asking every 3 s.
        View waiting = screen.findViewById(R.id.address_row);
        // The row becomes visible only after a server answer, not during setup, so the test waits
        // for it instead of asserting it at once.
        await(() -> waiting.getVisibility() == View.VISIBLE);
        assertEquals(context.getString(R.string.server_waiting), text(screen, R.id.address_text));
        assertEquals(View.GONE, screen.findViewById(R.id.time_row).getVisibility());

        // Rewriting the file is enough, because the server reads it at every answer, so the
        // screen's next poll sees the newer position.
        watchReports(NEWER);
        await(() -> waiting.getVisibility() == View.GONE);
        assertEquals("2025-01-15 08:30:00", text(screen, R.id.time_text));
        assertEquals("45%", text(screen, R.id.battery_text));
        assertArrayEquals(new double[] {22.5460, 114.0612}, last(MapProbe.markers(map)), 1e-9);
        // Once the newer position has arrived, the locate button takes taps again.
        assertEquals(true, screen.findViewById(R.id.locate_fab).isClickable());
    }

    @Test
    public void watchWithoutServerCommandsGetsTheLocateCommandBySms() throws Exception {
        // Type 200 in the data file marks a watch that takes its commands by SMS, which makes the
        // screen ask for permission before anything is sent.
        smsWatchReports(FIRST);
        signIn("13900000925");
        LocationAmapActivity screen = Robolectric.buildActivity(LocationAmapActivity.class).setup().get();

        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(context.getString(R.string.insufficient_permissions),
                ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The positive button leads on to the runtime request for SEND_SMS, which the test waits
        // for because it need not come at once.
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> shadowOf(screen).getLastRequestedPermission() != null);
        assertEquals(Manifest.permission.SEND_SMS, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        // Kept for the answer to the permission request, which sends it.
        assertEquals("+86" + WATCH, screen.smsPhone);
        // The phone number carries the same +86 prefix that the data file gives the watch, and the
        // text is the locate command exactly as the screen builds it.
        assertEquals("SGDW*100", screen.smsContent);
    }

    @Test
    public void leavingEitherLocationScreenEndsItsPolls() throws Exception {
        watchReports(FIRST);
        signIn("13900000926");
        // The same helper serves both screens, and each passes the id of the view that shows once
        // its locate command was taken.
        leaveAndAwaitItsTimersEnd(LocationAmapActivity.class, R.id.address_row);
        leaveAndAwaitItsTimersEnd(LocationGoogleMapActivity.class, R.id.ll_info);
    }

    /** Opens the screen, waits until the server took its locate command, leaves it, and waits for its timers to end. */
    private static void leaveAndAwaitItsTimersEnd(Class<? extends Activity> type, int waiting) {
        // Timer threads are taken before the screen opens, so that threads left over from earlier
        // tests don't count against this screen.
        Set<Thread> before = timers();
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(type).setup();
        await(() -> screen.get().findViewById(waiting).getVisibility() == View.VISIBLE);
        screen.pause().stop().destroy();
        // The wait ends when every Timer thread alive now was already alive before, that is, when
        // the screen's own timers have ended.
        await(() -> before.containsAll(timers()));
    }

    /** The java.util.Timer threads alive now. */
    private static Set<Thread> timers() {
        Set<Thread> timers = new HashSet<>(Thread.getAllStackTraces().keySet());
        // java.util.Timer names its threads "Timer-" followed by a number, so this keeps only
        // those threads and drops any that have already died.
        timers.removeIf(thread -> !thread.getName().startsWith("Timer-") || !thread.isAlive());
        return timers;
    }

    private static String text(LocationAmapActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
