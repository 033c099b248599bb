package net.solreren.wecare.easemod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.easemob.chat.CmdMessageBody;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;

import java.io.File;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.solreren.wecare.TestServer;
import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.receiver.CmdMessageReceiver;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.EcgFileRepository;

/** A watch's command message, delivered as the chat service delivers it. */
@RunWith(RobolectricTestRunner.class)
public class WatchCommandTest {

    @AfterClass
    public static void stop() {
        TestServer.stop();
    }

    @Test
    public void newEcgFileIsFetchedStoredAndAnnounced() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        int port = TestServer.start(app).getPort();
        Device watch = new Device();
        watch.setDevicePhone("+8613800000104");
        watch.setImGroup("group-ecg");
        new DeviceManager(app).saveDevice(watch);

        EMMessage command = EMMessage.createReceiveMessage(EMMessage.Type.CMD);
        command.setChatType(EMMessage.ChatType.GroupChat);
        command.setFrom("8613800000104");
        command.setReceipt("group-ecg");
        command.addBody(new CmdMessageBody("http://127.0.0.1:" + port + "/files/ecg-1.dat"));
        command.setAttribute("sendon", "2025-01-15 08:00:00");
        EMChatManager.getInstance().receiveMessage(command);

        // The SDK's broadcast of the command reaches the receiver the manifest declares.
        Intent delivered = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals(CmdMessageReceiver.class.getName(),
                app.getPackageManager().queryBroadcastReceivers(delivered, 0).get(0).activityInfo.name);
        EcgFileRepository records = new EcgFileRepository(app);
        TestServer.await(() -> !records.findByDevicePhone("+8613800000104").isEmpty());
        EcgFile record = (EcgFile) records.findByDevicePhone("+8613800000104").get(0);
        assertEquals("ecg-1.dat", record.getRecordId());
        assertEquals("ECG samples of a watch\n", new String(Files.readAllBytes(new File(record.getStartTime()).toPath())));
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "new_ecg_file".equals(i.getAction())));
    }
}
