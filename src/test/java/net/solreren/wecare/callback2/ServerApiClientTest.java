package net.solreren.wecare.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static net.solreren.wecare.TestServer.await;

import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.PhoneImeiRepository;

/** ServerApiClient and its reply handlers against the stand-in server, at the address the settings name. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiClientTest extends TestServer {

    private static final String IMEI = "358000000000011";
    private static final String WATCH = "+8613800000101";

    private ServerApiClient client;
    /** What the last callback got: success, text, thread. */
    private Object[] answer;

    @Before
    public void connect() {
        client = ServerApiClient.getInstance(context);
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
        client.getServer(context, "+8613900000002", this::answered);
        await(() -> answer != null);
        answer = null;
        client.reloadDevice(context, this::answered); // no session yet

        await(() -> answer != null);
        assertEquals(false, answer[0]);
        assertEquals(context.getString(R.string.illegal_access), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPollsUntilTheWatchAnswersAndStoresIt() {
        TestServer.register(context, "+86", "13900000003", "");
        TestServer.logIn(context, "+86", "13900000003", "secret");

        // This watch answers the second query-bind.
        client.requestBind(context, "+86", WATCH.substring(3), "Tom", "Dad", IMEI, "203", 8f, this::answered);
        await(() -> client.timerCount == 1);
        assertNull(answer);
        await(() -> answer != null);

        assertEquals(true, answer[0]);
        assertEquals(IMEI, answer[1]);
        assertNull(client.timer);
        assertEquals(IMEI, new PhoneImeiRepository(context).getImeiByPhone(WATCH));
    }

    private void answered(boolean success, String text) {
        answer = new Object[] {success, text, Thread.currentThread()};
    }
}
