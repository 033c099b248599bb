/*
 * Runs a StandInServer inside this JVM for Robolectric tests and gives them helpers that drive the
 * app's own ServerApiClient against it. The server is held in one static field. The first @Before
 * of a test class starts it on the port of R.string.app_server_url, retrying while that port is
 * taken, and @AfterClass stops it, so every test in a class shares one server and whatever it has
 * stored. Each @Before also clears the client singleton, so that the next getInstance builds a
 * client on the running test's Application. The request helpers collect their callback's result in
 * a one-slot array and call await, which sleeps and idles the main looper until the slot is filled
 * or 20 s pass.
 */
package net.solreren.wecare;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Looper;

import com.android.internal.telephony.ISms;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

import java.io.File;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

import server.StandInServer;

/**
 * Base of the tests on the stand-in server: starts it on the port the app's settings name before the first test of
 * a class and stops it after the last; its helpers sign in through the app's client and wait for the replies.
 */
public abstract class TestServer {

    /**
     * Shared by every subclass because it is static. Null means no server is running, which is
     * what makes startServer start one and stopServer skip.
     */
    protected static StandInServer server;

    /**
     * Read when JUnit creates the test instance, which happens once per test method, so it is the
     * Application of the running test.
     */
    protected final Context context = RuntimeEnvironment.getApplication();

    /** Starts the server once per test class (with the watches of {@link #data}) and gives the app a new client. */
    @Before
    public void startServer() throws Exception {
        if (server == null) {
            // Uri.getPort gives -1 when the URL names no port, so the setting must carry an
            // explicit one.
            int port = Uri.parse(context.getString(R.string.app_server_url)).getPort();
            // Ten minutes (600000 ms) during which a busy port is retried before the test fails.
            long end = System.currentTimeMillis() + 600000;
            while (server == null) {
                try {
                    // data() is called on every attempt, so a subclass that overrides it chooses
                    // the file the server reads.
                    server = StandInServer.start(port, data());
                } catch (BindException busy) {
                    // another test run on this machine holds the port
                    assertTrue("port " + port + " stays busy", System.currentTimeMillis() < end);
                    // One attempt a second; a port still busy after the deadline fails the
                    // assertion above instead of looping on.
                    Thread.sleep(1000);
                }
            }
        }
        // ServerApiClient is a singleton that keeps the stores of the Application it first saw; each test has an
        // Application of its own.
        Field instance = ServerApiClient.class.getDeclaredField("instance");
        // Lets reflection write the field whatever its access modifier.
        instance.setAccessible(true);
        // A null target is what Field.set takes for a static field. This runs before every test,
        // even when the server is already up.
        instance.set(null, null);
    }

    /** The server's data file (the server reads it at every answer, so a test may write it later). */
    protected File data() throws Exception {
        // A relative path, resolved against the working directory, so the tests must run from the
        // module's folder.
        return new File("src/test/resources/watches.json");
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
            // Cleared so that the first test of the next class starts a server again.
            server = null;
        }
    }

    /** Registers and logs in +86 number through the app's client, then binds the watch +86 watchNumber unless it has it. */
    public static void signInWithWatch(Context context, String number, String watchNumber, String imei) {
        // The register result is ignored, so a number the server already knows still goes on to
        // the login, whose password matches the one register sends.
        register(context, "+86", number, "");
        logIn(context, "+86", number, "secret");
        if (new DeviceManager(context).findUserToDevice("+86" + number, "+86" + watchNumber) == null) { // not bound before
            // A one-element array, because the lambda may only capture an effectively final local;
            // the callback writes into the slot.
            boolean[] done = new boolean[1];
            // The callback sets done only when ok is true, so a refused bind leaves it false and
            // await fails with "no answer in time" after 20 s.
            ServerApiClient.getInstance(context).requestBind(context, "+86", watchNumber, "Tom", "Dad", imei, "200", 8f,
                    (ok, text) -> done[0] = ok);
            await(() -> done[0]);
        }
    }

    /**
     * Registers code number with the password "secret" through the app's client, the directory asked first as on the
     * screens; whether the server took it.
     */
    public static boolean register(Context context, String code, String number, String email) {
        ServerApiClient client = ServerApiClient.getInstance(context);
        // Boxed so that null means "no reply yet" while false still counts as a reply.
        Boolean[] answer = new Boolean[1];
        // The directory is asked with the full number: "+1" and "5550000605" give "+15550000605".
        // Only the arrival of its answer is waited for, not its value.
        client.getServer(context, code + number, (ok, text) -> answer[0] = ok);
        await(() -> answer[0] != null);
        // Cleared so the next await waits for the register reply and not the directory's.
        answer[0] = null;
        client.register(context, code, number, "secret", email, (ok, text) -> answer[0] = ok);
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** Logs code number in through the app's client; whether the server took the password. */
    public static boolean logIn(Context context, String code, String number, String password) {
        Boolean[] answer = new Boolean[1];
        ServerApiClient.getInstance(context).login(context, code, number, password, "en", "android", (ok, text) -> answer[0] = ok);
        await(() -> answer[0] != null);
        return answer[0];
    }

    /** The server's answer to the method m for the app's session, to see what reached the server. */
    public static JSONObject ask(Context context, String m) throws Exception {
        // Uses the address and sid that AppPreferences holds at the time of the call. setDoOutput
        // makes the request a POST that carries m, sid and apiver "1" as UTF-8 JSON.
        HttpURLConnection connection = (HttpURLConnection) new URL(AppPreferences.getServerAddress(context)).openConnection();
        connection.setDoOutput(true);
        connection.getOutputStream().write(new JSONObject().put("m", m).put("sid", AppPreferences.getSid(context))
                .put("apiver", "1").toString().getBytes(StandardCharsets.UTF_8));
        // getInputStream sends the request and throws IOException on an HTTP error status, so only
        // a successful answer is parsed.
        return new JSONObject(new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** Logs the chat service in as user, as the main screen does after the app's login. */
    public static void signInToChat(String user) {
        // An empty password and callbacks that ignore the outcome, so nothing here waits for or
        // checks the chat login.
        EMChatManager.getInstance().login(user, "", new EMCallBack() {
            public void onSuccess() {
            }

            public void onError(int code, String message) {
            }

            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Gives the emulated phone an SMS service (Robolectric's has none, so SmsManager refuses); the texts the app
     * sends are then kept by Robolectric's SmsManager.
     */
    public static void giveThePhoneSms() {
        // Registers the proxy under the name "isms"; calls made on ISms are forwarded to
        // SmsService's method of the same signature.
        ShadowServiceManager.addBinderService("isms", ISms.class, ReflectionHelpers.createDelegatingProxy(ISms.class, new SmsService()));
    }

    /** The SMS service's binder; its other calls answer with nothing. */
    public static class SmsService {
        public IBinder asBinder() {
            // A fresh Binder on every call.
            return new Binder();
        }
    }

    /** Lets the main looper run the replies until done, for at most 20 s. */
    public static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        // The condition is tested first, so one that is already true returns without running the
        // looper.
        while (!done.getAsBoolean()) {
            // Checked before the sleep so that an overrun is reported as a test failure rather
            // than a hang.
            assertTrue("no answer in time", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Turns an interrupt into a test failure, since await declares no checked
                // exception.
                throw new AssertionError(e);
            }
            // The sleep gives other threads time to answer; idle then runs what is queued on the
            // paused main looper, so replies posted there run and can fill the slot.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
