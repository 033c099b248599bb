/*
 * Base of the screen tests: open signs a user in with a watch, builds the main screen and follows
 * one tap to the screen it starts, first checking the class that the intent names. The static
 * helpers stand for the touches the screens take: a menu item, a dialog button, a time picked in a
 * dialog, and a swipe made of touch events. The tap helpers run the main looper afterwards, so
 * that work the tap posted is done before the test asserts.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import net.solreren.wecare.TestServer;

/**
 * A test of the watch's screens on the stand-in server, reached as the user goes: from the main screen, signed in
 * with the watch; and the touches these screens take.
 */
public abstract class ScreenTest extends TestServer {

    /**
     * Signs the user in with the watch (the first to bind a watch is its administrator), opens the main screen, which
     * picks the watch, and taps the button or options item with this id; gives the screen that this starts.
     */
    protected <T extends Activity> T open(String user, String watch, String imei, int id, Class<T> screen) {
        TestServer.signInWithWatch(context, user, watch, imei);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View button = main.findViewById(id);
        // An id that is not found in the main layout is taken as an options item, so one method
        // serves both buttons and menu entries.
        if (button != null) {
            button.performClick();
        } else {
            shadowOf(main).clickMenuItem(id);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // This fails with the class that did start, rather than going on to build the wrong
        // screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the first item of the screen's options menu (the screens give it a listener of its own). */
    protected static void clickMenu(Activity screen) {
        Menu menu = shadowOf(screen).getOptionsMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        // Idling runs whatever the item's listener posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the time's row and confirms the time dialog with this time. */
    static void pick(TimeSlotActivity screen, int row, int hour, int minute) {
        screen.findViewById(row).performClick();
        // The dialog's picker is set through the screen's timePicker field before OK is pressed,
        // and OK reads it.
        screen.timePicker.setCurrentHour(hour);
        screen.timePicker.setCurrentMinute(minute);
        // The latest alert dialog is the time dialog that the row's tap just opened.
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
    }

    /**
     * A finger drawn across the row (or the list) from its right end to its left end, 10 dp a move as a finger goes,
     * given to the window the list is in.
     */
    static void swipeLeft(RecyclerView list, View row) {
        int[] at = new int[2];
        row.getLocationInWindow(at);
        // The finger starts 10 px in from the right edge and stops 10 px in from the left edge, so
        // both ends stay on the row.
        float x = at[0] + row.getWidth() - 10;
        float y = at[1] + row.getHeight() / 2f;
        // A move is 10 dp in pixels, so at density 2 each move is 20 px.
        float step = 10 * row.getResources().getDisplayMetrics().density;
        // The events go to the root view, so every parent on the way, the list included, sees them
        // as it would on a device.
        View window = list.getRootView();
        long down = SystemClock.uptimeMillis();
        long time = down;
        window.dispatchTouchEvent(MotionEvent.obtain(down, time, MotionEvent.ACTION_DOWN, x, y, 0));
        while (x > at[0] + 10) {
            // The position is clamped so the last move lands exactly on the left stop. For
            // example, a row at x 0 that is 100 px wide, at density 1, starts at 90 and moves
            // through 80 down to 10, which is 8 moves.
            x = Math.max(at[0] + 10, x - step);
            // Every event shares the down time and comes 10 ms after the one before, which fixes
            // the speed of the swipe.
            window.dispatchTouchEvent(MotionEvent.obtain(down, time += 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        // The up event comes 10 ms after the last move, at the same point.
        window.dispatchTouchEvent(MotionEvent.obtain(down, time + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
