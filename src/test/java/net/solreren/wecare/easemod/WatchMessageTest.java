/*
 * Feeds watch messages into the chat SDK, as if the chat service had delivered them, and checks
 * what the app does with them. An ECG command carrying a URL must be routed to the declared
 * receiver; the file is then downloaded into app storage, stored as a record and announced by
 * broadcast, even when the server sends no length. A group text with no chat screen open must
 * raise a notification that opens that chat, and opening the chat clears it.
 */
package net.solreren.wecare.easemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import net.solreren.wecare.TestServer;
import net.solreren.wecare.activity.ChatActivity;
import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.receiver.CmdMessageReceiver;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.EcgFileRepository;

/** A watch's messages, delivered as the chat service delivers them. */
@RunWith(RobolectricTestRunner.class)
public class WatchMessageTest extends TestServer {

    @Test
    public void newEcgFileIsFetchedStoredAndAnnounced() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Device watch = new Device();
        watch.setDevicePhone("+8613800000104");
        watch.setImGroup("group-ecg");
        // The watch's IM group matches the command's receipt, so the command can be tied to this
        // watch's phone.
        new DeviceManager(app).saveDevice(watch);

        ecgCommand("http://127.0.0.1:" + server.getPort() + "/files/ecg-1.dat");

        // The SDK's broadcast of the command reaches the receiver the manifest declares.
        Intent delivered = shadowOf(app).getBroadcastIntents().get(0);
        // Resolves the broadcast through the package manager, which proves the manifest routes it
        // to CmdMessageReceiver.
        assertEquals(CmdMessageReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(delivered, 0).get(0).activityInfo.name);
        EcgFileRepository records = new EcgFileRepository(app);
        // The download runs off the test thread, so the test waits until a record appears.
        TestServer.await(() -> !records.findByDevicePhone("+8613800000104").isEmpty());
        EcgFile record = (EcgFile) records.findByDevicePhone("+8613800000104").get(0);
        // The record id is the last path segment of the URL.
        assertEquals("ecg-1.dat", record.getRecordId());
        assertEquals("ECG samples of a watch\n", new String(Files.readAllBytes(new File(record.getPath()).toPath())));
        // The file is saved under the app's own data directory.
        assertTrue(record.getPath().startsWith(app.getApplicationInfo().dataDir + "/"));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "new_ecg_file".equals(i.getAction())));

        // A file server that sends no length (chunked)
        HttpServer files = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        files.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write("more ECG samples\n".getBytes());
            }
        });
        files.start();
        try {
            ecgCommand("http://127.0.0.1:" + files.getAddress().getPort() + "/ecg-2.dat");
            // A second record must be added next to the first, which gives two in all.
            TestServer.await(() -> records.findByDevicePhone("+8613800000104").size() == 2);
        } finally {
            // Stopping in finally frees the port even if the wait fails.
            files.stop(0);
        }
    }

    /** The watch's command that a new ECG file can be fetched from this address. */
    private static void ecgCommand(String url) {
        // Builds an incoming group command from the watch's number, written without its plus sign,
        // to the watch's group. The URL is the body and "sendon" is the send time. receiveMessage
        // then passes it through the SDK as if it had been delivered.
        EMMessage command = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        command.setChatType(EMMessage.ChatType.GroupChat);
        command.setFrom("8613800000104");
        command.setReceipt("group-ecg");
        command.addBody(new CmdMessageBody(url));
        command.setAttribute("sendon", "2025-01-15 08:00:00");
        EMChatManager.getInstance().receiveMessage(command);
    }

    @Test
    public void chatMessageWithNoChatOnScreenIsNotifiedUntilTheChatOpens() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        AppPreferences.setSignUpPhone(app, "+8613900000601");
        // Signs in to chat as the signed-up phone, so the group can be created and messages
        // received.
        TestServer.signInToChat("8613900000601");
        String groupId = EMGroupManager.getInstance().createPublicGroup("Tom", "", new String[]{"8613800000601"}, false).getGroupId();
        Device watch = new Device();
        watch.setDevicePhone("+8613800000601");
        watch.setImGroup(groupId);
        new DeviceManager(app).saveDevice(watch);
        // Gives the watch a group it belongs to and a phone-book entry for the signed-up phone.
        new DeviceManager(app).savePhoneBook(new PhoneBook(null, "+8613800000601", "Dad", "+8613900000601", "", 1, "+86", "Tom"));

        EMMessage text = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
        text.setChatType(EMMessage.ChatType.GroupChat);
        text.setFrom("8613800000601");
        text.setReceipt(groupId);
        text.addBody(new TextMessageBody("pick me up"));
        EMChatManager.getInstance().receiveMessage(text);

        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Tom", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Tom(Tom):: pick me up", shown.extras.getString(Notification.EXTRA_TEXT));
        // The notification's intent carries the group id, so tapping it opens this group's chat.
        assertEquals(groupId, shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("groupId"));

        Robolectric.buildActivity(ChatActivity.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        // Opening the chat with the notification's own intent cancels every pending notification.
        assertEquals(0, notifications.size());
    }
}
