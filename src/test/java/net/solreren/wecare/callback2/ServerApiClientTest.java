package net.solreren.wecare.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.PhoneImeiRepository;

import server.StandInServer;

/** ServerApiClient and its reply handlers against the stand-in server, at the address the settings name. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiClientTest {

    private static StandInServer server;

    private final Context context = RuntimeEnvironment.getApplication();
    private ServerApiClient client;
    /** What the last callback got: success, text, thread. */
    private Object[] answer;

    @Before
    public void connect() throws Exception {
        if (server == null) {
            int port = Uri.parse(context.getString(R.string.app_server_url)).getPort();
            server = StandInServer.start(port, new File("stubs/server/watches.json"));
        }
        client = ServerApiClient.getInstance(context);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        server = null;
    }

    @Test
    public void directoryRequestIsAnsweredOnTheMainLooper() {
        client.getServer(context, "+8613900000001", this::answered);
        await(() -> answer != null);

        assertEquals(true, answer[0]);
        assertSame(Looper.getMainLooper().getThread(), answer[2]);
        assertEquals("http://127.0.0.1:" + server.getPort() + "/appservice", AppPreferences.getServerAddress(context));
    }

    @Test
    public void refusalShowsTheTranslatedReason() {
        lookUpServer("+8613900000002");
        client.reloadDevice(context, this::answered); // no session yet

        await(() -> answer != null);
        assertEquals(false, answer[0]);
        assertEquals(context.getString(R.string.illegal_access), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPollsUntilTheWatchAnswersAndStoresIt() {
        lookUpServer("+8613900000003");
        client.register(context, "+86", "13900000003", "secret", "", this::answered);
        await(() -> answer != null);
        answer = null;
        client.login(context, "+86", "13900000003", "secret", "en", "android", this::answered);
        await(() -> answer != null);
        answer = null;

        // The watch of the data file answers the second query-bind.
        client.requestBind(context, "+86", "13800000101", "Tom", "Dad", "358000000000011", "203", 8f, this::answered);
        await(() -> client.timerCount == 1);
        assertNull(answer);
        await(() -> answer != null);

        assertEquals(true, answer[0]);
        assertEquals("358000000000011", answer[1]);
        assertNull(client.timer);
        assertEquals("358000000000011", new PhoneImeiRepository(context).getImeiByPhone("+8613800000101"));
    }

    private void lookUpServer(String phone) {
        client.getServer(context, phone, this::answered);
        await(() -> answer != null);
        answer = null;
    }

    private void answered(boolean success, String text) {
        answer = new Object[] {success, text, Thread.currentThread()};
    }

    /** Lets the main looper run the replies until done, for at most 20 s. */
    private static void await(BooleanSupplier done) {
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
