/*
 * Checks that an open RemindMessageActivity finishes when the signed-in user is removed from the
 * chat group of the current watch. The user signs in to chat and creates a public group with the
 * watch's chat id as a member. The watch is then made current in preferences without any stored
 * device, and the screen is opened. Finally the user is removed from the group.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.solreren.wecare.TestServer;
import net.solreren.wecare.bitmap.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class GroupRemovalTest {

    @Test
    public void removalFromTheCurrentWatchsGroupReachesTheOpenScreen() throws Exception {
        TestServer.signInToChat("8613900000301");
        // Chat ids are the phone numbers without the "+".
        EMGroup group = EMGroupManager.getInstance().createPublicGroup("watch", "", new String[]{"8613800000301"}, false);
        // The current watch, whose binding has ended: the synced store no longer holds it.
        AppPreferences.setDevicePhone(RuntimeEnvironment.getApplication(), "+8613800000301");
        RemindMessageActivity screen = Robolectric.buildActivity(RemindMessageActivity.class).setup().get();
        // The screen must stay open until the removal.
        assertFalse(screen.isFinishing());

        EMGroupManager.getInstance().removeUserFromGroup(group.getGroupId(), "8613900000301");
        // Idling the main looper lets the removal reach the screen before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(screen.isFinishing());
    }
}
