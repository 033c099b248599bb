package net.solreren.wecare.easemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.receiver.CmdMessageReceiver;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.EcgFileRepository;

import server.StandInServer;

/** A watch's command message, as the chat service delivers it, through the app's receivers. */
@RunWith(RobolectricTestRunner.class)
public class WatchCommandTest {

    @Test
    public void newEcgFileIsFetchedStoredAndAnnounced() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        Device watch = new Device();
        watch.setDevicePhone("+8613800000104");
        watch.setImGroup("group-ecg");
        new DeviceManager(app).saveDevice(watch);
        StandInServer server = StandInServer.start(0, new File("src/test/resources/im/watches.json"));
        try {
            EMMessage command = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
            command.setChatType(EMMessage.ChatType.GroupChat);
            command.setFrom("8613800000104");
            command.setReceipt("group-ecg");
            command.addBody(new CmdMessageBody("http://127.0.0.1:" + server.getPort() + "/files/ecg-358000000000045-1.dat"));
            command.setAttribute("sendon", "2025-01-15 08:00:00");
            EMChatManager.getInstance().receiveMessage(command);

            // The SDK's broadcast of the command matches the receiver the manifest declares.
            Intent delivered = shadowOf(app).getBroadcastIntents().get(0);
            assertEquals(CmdMessageReceiver.class.getName(),
                    app.getPackageManager().queryBroadcastReceivers(delivered, 0).get(0).activityInfo.name);
            List<EcgFile> files = awaitFiles(app, "+8613800000104");
            assertEquals("ecg-358000000000045-1.dat", files.get(0).getRecordId());
            assertEquals("ECG samples of the watch 358000000000045\n",
                    new String(Files.readAllBytes(new File(files.get(0).getStartTime()).toPath())));
            assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "new_ecg_file".equals(i.getAction())));
        } finally {
            server.stop();
        }
    }

    private static List<EcgFile> awaitFiles(App app, String devicePhone) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        List<EcgFile> files = new EcgFileRepository(app).findByDevicePhone(devicePhone);
        while (files.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            files = new EcgFileRepository(app).findByDevicePhone(devicePhone);
        }
        return files;
    }
}
