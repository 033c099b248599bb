/*
 * Runs an UpdateChecker on a Robolectric activity and points its download at /files/missing.apk on
 * the TestServer, then checks that the callback gets 5 and the progress dialog is closed.
 */
package net.solreren.wecare.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.solreren.wecare.TestServer;

/** The app's update: the new version's download from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest extends TestServer {

    @Test
    public void failedDownloadClosesTheProgressAndTellsTheCaller() {
        UpdateChecker checker = new UpdateChecker(Robolectric.buildActivity(Activity.class).setup().get());
        // One-element array so the lambda can write to it; -1 means the callback has not run yet,
        // which is what await polls for.
        int[] result = {-1};
        checker.setCallback(res -> result[0] = res);
        checker.downloadUrl = "http://127.0.0.1:" + server.getPort() + "/files/missing.apk";
        checker.handler.sendEmptyMessage(2); // as the update dialog's download button does

        await(() -> result[0] != -1);
        assertEquals(5, result[0]);
        assertFalse(checker.dialog.isShowing());
    }
}
