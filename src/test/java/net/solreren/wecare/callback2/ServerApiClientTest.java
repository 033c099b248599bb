package net.solreren.wecare.callback2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static net.solreren.wecare.TestServer.await;

import android.os.Looper;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.app.App;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.CircleRepository;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.service.PositionService;

import org.json.JSONObject;

/** ServerApiClient and its reply handlers against the stand-in server, at the address the settings name. */
@RunWith(RobolectricTestRunner.class)
public class ServerApiClientTest extends TestServer {

    /**
     * The IMEI and phone number of the watch used by the bind and parse tests.
     */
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
        // The callback must run on the main looper's thread, so callers can update views from it.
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
        // With no session, the server refuses, and the client shows the reason as the translated
        // string resource in a toast.
        assertEquals(context.getString(R.string.illegal_access), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bindPollsUntilTheWatchAnswersAndStoresIt() {
        TestServer.register(context, "+86", "13900000003", "");
        // Bind needs a logged-in session, so the user is registered and logged in first.
        TestServer.logIn(context, "+86", "13900000003", "secret");

        // This watch answers the second query-bind.
        client.requestBind(context, "+86", WATCH.substring(3), "Tom", "Dad", IMEI, "203", 8f, this::answered);
        // After the first poll, the timer has fired once and the callback has not been called: the
        // bind is still pending.
        await(() -> client.timerCount == 1);
        assertNull(answer);
        await(() -> answer != null);

        assertEquals(true, answer[0]);
        assertEquals(IMEI, answer[1]);
        // Once the watch answers, the timer is cleared, and the IMEI is stored against the watch's
        // full phone number.
        assertNull(client.timer);
        assertEquals(IMEI, new PhoneImeiRepository(context).getImeiByPhone(WATCH));
    }

    @Test
    public void bindFromAPhoneWritingDecimalCommasSendsTheZoneWithAPoint() {
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, so a locale-bound format would turn 8
        // into 8,00. The stored zone must still read 8.00.
        Locale.setDefault(Locale.GERMANY);
        try {
            TestServer.signInWithWatch(context, "13900000004", "13800000201", "358000000000101");
        } finally {
            // Restores the default locale even if sign-in throws, so other tests keep their
            // decimal separator.
            Locale.setDefault(locale);
        }
        assertEquals("8.00", new DeviceManager(context).findDeviceByPhone("+8613800000201").getZone());
    }

    @Test
    public void fencesAndPositionsWithoutCoordinatesAreSkipped() throws Exception {
        // The first fence has no x or y and must be skipped; only the fence with coordinates is
        // stored.
        client.parseBindingData(context, new JSONObject("{\"babylist\":[{\"imei\":\"" + IMEI + "\",\"phone\":\"" + WATCH
                + "\"}],\"circlelist\":[{\"imei\":\"" + IMEI + "\",\"id\":1,\"name\":\"new\"},{\"imei\":\"" + IMEI
                + "\",\"id\":2,\"x\":114.0,\"y\":22.5,\"name\":\"school\",\"radius\":200}]}"), "+8613900000005");
        // The first position lacks coordinates and is skipped, which leaves one position for the
        // day. The key is spelled "postionlist", and the parser reads it under that name.
        client.parsePositions(context, new JSONObject("{\"postionlist\":[{\"time\":\"2025-01-15 08:00:00\",\"ptype\":0,"
                + "\"battery\":90},{\"x\":114.0,\"y\":22.5,\"time\":\"2025-01-15 09:00:00\",\"ptype\":1,\"battery\":80}]}"),
                IMEI, "2025-01-15 10:00:00");

        assertEquals(1, new CircleRepository(context).findByDevicePhone(WATCH).size());
        assertEquals(1, new PositionService(context).findPositions(WATCH, "2025-01-15").size());
    }

    @Test
    public void onlyAnAnsweredPollMovesTheTimeOfTheLastPollOn() {
        TestServer.register(context, "+86", "13900000006", "");
        TestServer.logIn(context, "+86", "13900000006", "secret");
        String sid = AppPreferences.getSid(context);
        Boolean[] polled = new Boolean[1];
        // The real session id is kept, then replaced with one the server rejects.
        AppPreferences.setSid(context, "expired");
        client.syncLatestData(context, (ok, positions) -> polled[0] = ok);
        await(() -> polled[0] != null);
        assertEquals(false, polled[0]);
        // A failed poll leaves the time of the last poll at 0.
        assertEquals(0, AppPreferences.getLastTime(context));

        polled[0] = null;
        // With the real session back, the poll succeeds and the time of the last poll moves past
        // 0.
        AppPreferences.setSid(context, sid);
        client.syncLatestData(context, (ok, positions) -> polled[0] = ok);
        await(() -> polled[0] != null);
        assertEquals(true, polled[0]);
        assertTrue(AppPreferences.getLastTime(context) > 0);
    }

    @Test
    public void watchInfoSavedWithNoLocalLinkToTheWatchIsAnswered() throws Exception {
        TestServer.signInWithWatch(context, "13900000007", "13800000102", "358000000000029");
        DeviceManager devices = new DeviceManager(context);
        ((App) context).getDaoSession().getUserToDeviceDao().delete(devices.findUserToDevice("+8613900000007", "+8613800000102"));

        client.setBabyInfo(context, "358000000000029", new JSONObject().put("sex", 2),
                new JSONObject().put("name", "Tom").put("callname", "Dad"), this::answered);
        await(() -> answer != null);
        assertEquals(true, answer[0]);
        // The sex sent in the request is saved on the watch's device row.
        assertEquals(Integer.valueOf(2), devices.findDeviceByPhone("+8613800000102").getSex());
    }

    /**
     * Matches the callback's signature; records the calling thread for the main-looper check.
     */
    private void answered(boolean success, String text) {
        answer = new Object[] {success, text, Thread.currentThread()};
    }
}
