package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;

import org.robolectric.Robolectric;

import net.solreren.wecare.TestServer;

/**
 * A test of the watch's screens on the stand-in server, reached as the user goes: from the main screen, signed in
 * with the watch.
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
        if (button != null) {
            button.performClick();
        } else {
            shadowOf(main).clickMenuItem(id);
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Taps the first item of the screen's options menu (the screens give it a listener of its own). */
    protected static void clickMenu(Activity screen) {
        Menu menu = shadowOf(screen).getOptionsMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
