package net.solreren.wecare.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static net.solreren.wecare.TestServer.await;

import android.os.Looper;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.Message2;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.MessageService;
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
        lookUpServer("+8613900000002");
        client.reloadDevice(context, this::answered); // no session yet

        await(() -> answer != null);
        assertEquals(false, answer[0]);
        assertEquals(context.getString(R.string.illegal_access), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPollsUntilTheWatchAnswersAndStoresIt() {
        bindWatch("13900000003");

        assertEquals(true, answer[0]);
        assertEquals(IMEI, answer[1]);
        assertNull(client.timer);
        assertEquals(IMEI, new PhoneImeiRepository(context).getImeiByPhone(WATCH));
    }

    @Test
    public void positionPollStoresPositionsAndRemindMessages() throws Exception {
        bindWatch("13900000004");
        ArrayList<?>[] positions = new ArrayList<?>[1];
        client.onResult(context, (success, list) -> positions[0] = list);
        await(() -> positions[0] != null);

        Position position = (Position) positions[0].get(0);
        assertEquals(WATCH, position.getWatchPhone());
        assertEquals(position.getTime(), new JSONObject(AppPreferences.getPreference(context, WATCH)).getString("time"));
        Message2 remind = (Message2) new MessageService(context).findMessages(WATCH).get(0);
        assertEquals("Left School", remind.getContent());
    }

    /** Registers and logs in a new user, and binds the first watch of the data file. */
    private void bindWatch(String phone) {
        TestServer.register(context, "+86", phone, "");
        TestServer.logIn(context, "+86", phone, "secret");

        // This watch answers the second query-bind.
        client.requestBind(context, "+86", WATCH.substring(3), "Tom", "Dad", IMEI, "203", 8f, this::answered);
        await(() -> client.timerCount == 1);
        assertNull(answer);
        await(() -> answer != null);
    }

    private void lookUpServer(String phone) {
        client.getServer(context, phone, this::answered);
        await(() -> answer != null);
        answer = null;
    }

    private void answered(boolean success, String text) {
        answer = new Object[] {success, text, Thread.currentThread()};
    }
}
