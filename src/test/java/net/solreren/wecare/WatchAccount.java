package net.solreren.wecare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import net.solreren.wecare.callback2.ServerApiClient;

import server.StandInServer;

/**
 * Test support: the stand-in server at the address the settings name, with the data file of
 * src/test/resources/im, and an account signed in through the app's client with a watch bound.
 */
public final class WatchAccount {

    private static StandInServer server;

    private WatchAccount() {
    }

    public static void startServer(Context context) throws IOException {
        int port = Uri.parse(context.getString(R.string.app_server_url)).getPort();
        server = StandInServer.start(port, new File("src/test/resources/im/watches.json"));
    }

    /**
     * Stops the server and drops the app's client, a process-wide singleton that keeps the stores
     * of the App it was made with, so that the next test's App gets a client of its own.
     */
    public static void stopServer() throws ReflectiveOperationException {
        server.stop();
        Field client = ServerApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
    }

    /** Registers and logs in +86 number, then binds the watch +86 watchNumber, which confirms at once. */
    public static void signInWithWatch(Context context, String number, String watchNumber, String imei) {
        ServerApiClient client = ServerApiClient.getInstance(context);
        boolean[] done = new boolean[1];
        client.getServer(context, "+86" + number, (ok, text) -> done[0] = true);
        await(() -> done[0]);
        done[0] = false;
        client.register(context, "+86", number, "secret", "", (ok, text) -> done[0] = true);
        await(() -> done[0]);
        done[0] = false;
        client.login(context, "+86", number, "secret", "en", "android", (ok, text) -> done[0] = true);
        await(() -> done[0]);
        done[0] = false;
        client.requestBind(context, "+86", watchNumber, "Tom", "Dad", imei, "203", 8f, (ok, text) -> done[0] = ok);
        await(() -> done[0]);
    }

    /** Lets the main looper run the replies until done, for at most 20 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
