/*
 * Exercises the chat screen for a watch group: a sent text, a voice message that will not play,
 * and a hold on the voice panel that the system cancels. Before each test, System.out is replaced
 * by a stream that copies into serverLog and still prints, so the server, which runs in this JVM,
 * can be checked for what it passed on. After each test the console is put back. chatOf prepares a
 * bound watch with a chat group known to both the chat service and the server.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.io.PrintStream;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.callback.VoicePlayClickListener;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends TestServer {

    /**
     * The stream in place when the test instance is made; every write is copied to it.
     */
    private final PrintStream console = System.out;
    /** What the server prints, which tells what it passed on to the watch. */
    private final ByteArrayOutputStream serverLog = new ByteArrayOutputStream();

    @Before
    public void captureConsole() {
        // Autoflushing, and overriding write(byte[], int, int), so every write that reaches it
        // goes to both the log and the real console.
        System.setOut(new PrintStream(serverLog, true) {
            @Override
            public void write(byte[] buf, int off, int len) {
                super.write(buf, off, len);
                console.write(buf, off, len);
            }
        });
    }

    @After
    public void restoreConsole() {
        // Without this, the next test's console would be this wrapper, and its output would be
        // copied through two layers.
        System.setOut(console);
    }

    @Test
    public void sentTextIsStoredInTheWatchGroupAndForwardedToTheServer() throws Exception {
        String groupId = chatOf("13900000401", "13800000102", "358000000000029");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context, ChatActivity.class).putExtra("groupId", groupId)).setup().get();
        EditText input = chat.findViewById(R.id.text_input);
        input.setText("hello");
        chat.findViewById(R.id.btn_send).performClick();

        // Waits for the server's line about the IMEI given to chatOf before reading the rest of
        // the log.
        TestServer.await(() -> serverLog.toString().contains("message to watch 358000000000029 (txt): "));
        // "Dad" is the value that signInWithWatch passes to requestBind; the text follows it after
        // a "|".
        assertTrue(serverLog.toString().contains("(txt): Dad|hello"));
        // The last message of the group conversation is the one just sent.
        List<EMMessage> messages = EMChatManager.getInstance().getConversation(groupId).getAllMessages();
        assertEquals("hello", ((TextMessageBody) messages.get(messages.size() - 1).getBody()).getMessage());
        assertEquals(EMMessage.Status.SUCCESS, messages.get(messages.size() - 1).status);
        // The input field is emptied after sending.
        assertEquals("", input.getText().toString());
    }

    @Test
    public void voiceThatCannotBePlayedLeavesNoMessagePlaying() throws Exception {
        // The group and the device are built by hand and stored only through DeviceManager, with
        // no server request.
        TestServer.signInToChat("8613900000403");
        String groupId = EMGroupManager.getInstance().createPublicGroup("Tom", "", new String[]{"8613800000102"}, false).getGroupId();
        Device watch = new Device();
        watch.setDevicePhone("+8613800000102");
        watch.setImGroup(groupId);
        new DeviceManager(context).saveDevice(watch);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context, ChatActivity.class).putExtra("groupId", groupId)).setup().get();
        File voice = new File(context.getFilesDir(), "voice.amr");
        // A file that exists but holds no audio.
        Files.write(voice.toPath(), "not audio".getBytes());
        EMMessage message = EMMessage.createReceiveMessage(EMMessage.Type.VOICE);
        message.addBody(new VoiceMessageBody(voice, 2));
        message.status = EMMessage.Status.SUCCESS;

        // Clicked directly with a null view; the screen must not keep the message as the one
        // playing.
        new VoicePlayClickListener(message, new ImageView(chat), null, null, chat, "").onClick(null);
        assertNull(chat.playMsgId);
    }

    @Test
    public void aHoldOnTheVoicePanelThatTheSystemCancelsEndsTheRecording() throws Exception {
        // Set before setup so the screen finds storage mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String groupId = chatOf("13900000402", "13800000102", "358000000000029");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(context, ChatActivity.class).putExtra("groupId", groupId)).setup().get();
        // Switches the input to the voice panel.
        chat.findViewById(R.id.btn_voice).performClick();
        View panel = chat.findViewById(R.id.panel_images);
        long down = SystemClock.uptimeMillis();
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Pressing down must take the wake lock.
        assertTrue(chat.wakeLock.isHeld());

        // A cancel 500 ms later, with no up event, must release the lock, drop the timer, end the
        // recording and clear the pressed state.
        panel.dispatchTouchEvent(MotionEvent.obtain(down, down + 500, MotionEvent.ACTION_CANCEL, 10, 10, 0));
        assertFalse(chat.wakeLock.isHeld());
        assertNull(chat.recordTimer);
        assertFalse(chat.recording);
        assertFalse(panel.isPressed());
    }

    /** Signs in with the watch and gives it a chat group, as the main screen sets them up; the group's id. */
    private String chatOf(String user, String watch, String imei) throws Exception {
        TestServer.signInWithWatch(context, user, watch, imei);
        // Chat user names are the number with "86" and no plus: "13900000401" gives
        // "8613900000401".
        TestServer.signInToChat("86" + user);
        String groupId = EMGroupManager.getInstance().createPublicGroup("Tom", "", new String[]{"86" + watch}, false).getGroupId();
        boolean[] done = new boolean[1];
        // The server is given the group id for the watch's IMEI.
        ServerApiClient.getInstance(context).sendImGroupId(context, imei, groupId, (ok, text) -> done[0] = ok);
        TestServer.await(() -> done[0]);
        // The slot is reused for the second request, so it must be cleared first.
        done[0] = false;
        // Reloads the devices after the server got the group id, and waits until the reload
        // reports success.
        ServerApiClient.getInstance(context).reloadDevice(context, (ok, text) -> done[0] = ok);
        TestServer.await(() -> done[0]);
        return groupId;
    }
}
