/*
 * Checks that App.logout closes every activity it has tracked, clears the session id and opens the
 * login screen. The login screen receives the reason for logging out.
 */
package net.solreren.wecare.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.solreren.wecare.bitmap.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void logoutEndsTheSessionAndOpensLoginWithTheReason() {
        App app = (App) RuntimeEnvironment.getApplication();
        AppPreferences.setSid(app, "sid1");
        Activity running = Robolectric.buildActivity(Activity.class).setup().get();
        // Building an activity registers it with the application, so logout has exactly one
        // running activity to finish.
        assertEquals(1, app.getRunningActivitys().size());

        App.logout("CONNECTION_CONFLICT");

        assertTrue(running.isFinishing());
        assertNull(AppPreferences.getSid(app));
        // The login screen is started on the application context, so the shadow application
        // records it as the next started activity.
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals("net.solreren.wecare.activity.LoginActivity", login.getComponent().getClassName());
        // The reason passed to logout travels unchanged in the "data" extra.
        assertEquals("CONNECTION_CONFLICT", login.getStringExtra("data"));
    }
}
