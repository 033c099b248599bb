package net.solreren.wecare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import net.solreren.wecare.callback2.ServerApiClient;

import server.StandInServer;

/**
 * The stand-in server for the tests, on the port the app's settings name, and waiting for its replies. Start it in
 * {@code @Before} ({@link #start}) and end it in {@code @AfterClass} ({@link #stop}).
 */
public final class TestServer {

    private static StandInServer server;

    private TestServer() {
    }

    /** Starts the server once per test class (with the watches of the test data file) and gives the app a new client. */
    public static StandInServer start(Context context) throws Exception {
        if (server == null) {
            int port = Uri.parse(context.getString(R.string.app_server_url)).getPort();
            File data = new File("src/test/resources/watches.json");
            long end = System.currentTimeMillis() + 600000;
            while (server == null) {
                try {
                    server = StandInServer.start(port, data);
                } catch (BindException busy) {
                    // another test run on this machine holds the port
                    assertTrue("port " + port + " stays busy", System.currentTimeMillis() < end);
                    Thread.sleep(1000);
                }
            }
        }
        // ServerApiClient is a singleton that keeps the stores of the Application it first saw; each test has an
        // Application of its own.
        Field instance = ServerApiClient.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        return server;
    }

    public static void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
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
