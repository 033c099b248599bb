/*
 * Runs as one JUnit test. It opens the launch intent's activity, then for a fixed time alternates
 * between advancing the main looper and checking for a newly started activity or a permission
 * request. A started activity becomes the current screen, and a permission request is granted. At
 * the end, the current screen's decor view is drawn into a bitmap and saved.
 */
package net.solreren.wecare;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * The app's start, as Android starts it, under Robolectric (its host here): the manifest's Application and its
 * launcher activity, against the stand-in server already running (see README). It lets the main looper run, follows
 * the screens the app opens, prints the one showing and writes a screenshot of it to target/start-screen.png.
 * Run: mvn -B -q test -Dtest=StartApp [-Dstart.seconds=10]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Null when the manifest names no launcher activity; open would then throw.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = open(launch);
        long end = System.currentTimeMillis() + 1000L * Integer.getInteger("start.seconds", 10);
        while (System.currentTimeMillis() < end) {
            // The main looper runs only when told to: idleFor moves its clock 100 ms and runs what
            // is due, and the sleep gives real background threads time to post back.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Activities started from the screen are checked before those started from the
            // application; each read consumes the intent.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                screen = open(next);
            } else if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // the user allows what the screen asks for
                ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
                shadowOf(app).grantPermissions(asked.requestedPermissions);
                // A new int array is all zeros, which is PERMISSION_GRANTED, so every permission
                // reads as granted.
                int[] granted = new int[asked.requestedPermissions.length];
                System.out.println("Allowed: " + String.join(", ", asked.requestedPermissions));
                screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
            }
        }
        System.out.println("Showing: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
        View root = screen.getWindow().getDecorView();
        // At least 1 by 1, because createBitmap rejects a zero size, which is what a view not yet
        // laid out reports.
        Bitmap shot = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        File file = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives the activity through create, start, postCreate, resume and visible, so it
        // is ready to draw.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }
}
