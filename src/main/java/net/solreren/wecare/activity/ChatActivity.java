/*
 * Shows one group chat conversation and lets the user send text or recorded voice messages to it.
 * onCreate sets up the toolbar, then findViews wires views and listeners, and then initData loads
 * the group, member display names and stored messages, registers a group listener and builds the
 * list adapter. That order matters: initAdapter needs messageList from findViews and the
 * memberNames that loadGroupMembers fills. Sent messages are added to the shared conversation and
 * the list is refreshed. onResume registers for chat SDK events and onStop unregisters them, while
 * the static instance field points at the live screen from onCreate until onDestroy.
 */
package net.solreren.wecare.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.easemob.chat.VoiceMessageBody;
import com.easemob.util.VoiceRecorder;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.ChatMessageAdapter;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback.VoicePlayClickListener;
import net.solreren.wecare.easemod.WecareEaseHelper;
import net.solreren.wecare.easemod.core.EaseSdkHelper;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.util.ChineseLengthFilter;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Handles clicks on the voice, keyboard and send buttons itself, and receives new-message, offline
 * and acknowledgement events from the chat SDK through onEvent while it is between onResume and
 * onStop.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, EMEventListener {

    /**
     * Set in onCreate and reset to null in onDestroy, so other code can reach the open chat screen
     * and sees null when none is open.
     */
    public static ChatActivity instance = null;
    public String title;

    /**
     * Read from the "groupId" intent extra. It serves as the conversation key, the receipt of
     * every sent message, the adapter's group and the lookup key for the bound device.
     */
    String groupId;

    EMConversation conversation;
    private Toolbar toolbar;
    private RelativeLayout rootLayout;
    private LinearLayout voiceBar;
    private LinearLayout sendBar;
    private Button voiceButton;
    private Button keyboardButton;
    private LinearLayout pressToSpeakPanel;
    private RelativeLayout textInputPanel;
    private EditText inputEditText;
    Button sendButton;
    private ProgressBar progressBar;
    SwipeRefreshLayout refreshLayout;
    boolean inputVisible = true;
    ListView messageList;

    RelativeLayout recordingContainer;
    ImageView recordIcon;
    TextView recordingHint;
    TextView recordTime;
    VoiceRecorder voiceRecorder;

    ChatMessageAdapter adapter;
    public EMGroup currentGroup;
    /**
     * Upper bound on messages pulled from the database when the screen opens; see loadMessages.
     */
    final int pageSize = 20;
    /**
     * Handed to VoiceRecorder in findViews, so recorder updates arrive on ChatImageHandler; nulled
     * in onDestroy.
     */
    private Handler handler = new ChatImageHandler(this);
    private InputMethodManager inputMethodManager;

    /**
     * Screen-dim wake lock created in initData; onPause releases it whenever it is held.
     */
    PowerManager.WakeLock wakeLock;
    private ChatGroupListener groupChangeListener;
    /**
     * Fourteen drawable ids filled in findViews.
     */
    int[] recordLevelImageIds;
    private String ownerName;
    private String groupName;
    private DeviceManager deviceManager;
    private PhoneImeiRepository phoneImeiRepository;
    /**
     * Maps a phone number without its first character, plus the key "admin", to a display name.
     * The same map instance is handed to ChatMessageAdapter in initAdapter.
     */
    private Map memberNames = new HashMap<>();
    Timer recordTimer;

    int unreadCount = 0;
    boolean recording = false;
    /**
     * Becomes true only when request code 1 returns with its first result granted.
     */
    boolean permissionGranted = false;
    int recordSeconds;
    public String playMsgId;

    /**
     * Does nothing if the recording file is gone. Otherwise it builds a group voice message
     * addressed to groupId and appends it to the conversation.
     */
    void sendVoice(String recordFilePath, String fileName,
                                         String length, boolean isResend) {
        if (!(new File(recordFilePath).exists())) {
            return;
        }
        try {
            final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.VOICE);
            message.setChatType(EMMessage.ChatType.GroupChat);
            //设置发出消息的group id
            message.setReceipt(groupId);

            // A non-numeric length throws here, and the catch below swallows it, so no message is
            // added and the list is not refreshed.
            int len = Integer.parseInt(length);
            VoiceMessageBody body = new VoiceMessageBody(new File(recordFilePath), len);
            message.addBody(body);
            conversation.addMessage(message);
            adapter.refreshAndScrollToBottom();
            // Marks the result as OK so the screen that started this one can tell a message was
            // sent.
            setResult(RESULT_OK);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run after setContentView, because every lookup here reads the inflated activity_chat
     * layout. It also attaches the click, touch, text and refresh listeners.
     */
    private void findViews() {

        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);

        voiceBar = (LinearLayout) findViewById(R.id.bar_voice);
        sendBar = (LinearLayout) findViewById(R.id.bar_emoj);
        voiceButton = (Button) findViewById(R.id.btn_voice);
        keyboardButton = (Button) findViewById(R.id.btn_keyboard);

        pressToSpeakPanel = (LinearLayout) findViewById(R.id.panel_images);
        textInputPanel = (RelativeLayout) findViewById(R.id.panel_text_input);
        inputEditText = (EditText) findViewById(R.id.text_input);

        sendButton = (Button) findViewById(R.id.btn_send);

        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        messageList = (ListView) findViewById(R.id.list_message);

        keyboardButton.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        voiceButton.setOnClickListener(this);
        // pressToSpeakPanel is the panel shown in voice mode (see onClick), so touches on it go to
        // the voice listener.
        pressToSpeakPanel.setOnTouchListener(new VoiceTouchListener(this));
        inputEditText.setOnClickListener(new ChatClickListener(this));

        // Input is limited through ChineseLengthFilter with a limit of 140.
        inputEditText.setFilters(new InputFilter[]{new ChineseLengthFilter(this, 140)});

        recordingContainer = (RelativeLayout) findViewById(R.id.panel_recording);
        recordTime = (TextView) findViewById(R.id.recording_time);
        recordIcon = (ImageView) findViewById(R.id.recording_icon);
        recordingHint = (TextView) findViewById(R.id.recording_hint);
        recordLevelImageIds = new int[]{R.drawable.emj01, R.drawable.emj02, R.drawable.emj03, R.drawable.emj04, R.drawable.emj05,
                R.drawable.emj06, R.drawable.emj07, R.drawable.emj08, R.drawable.emj09, R.drawable.emj10, R.drawable.emj11,
                R.drawable.emj12, R.drawable.emj13, R.drawable.emj14};
        inputEditText.addTextChangedListener(new ChatTextWatcher(this));

        refreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);

        refreshLayout.setOnRefreshListener(new ChatRefreshListener(this));

        // The recorder gets the shared handler, so its updates go to ChatImageHandler on this
        // activity.
        voiceRecorder = new VoiceRecorder(handler);
    }


    /**
     * Runs after findViews. loadGroupMembers comes before initAdapter so the adapter starts with
     * filled names, and loadMessages sets the conversation field that the send methods later write
     * to.
     */
    private void initData() {

        inputMethodManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        wakeLock = ((PowerManager) getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "wecare");

        this.groupId = this.getIntent().getStringExtra("groupId");
        // The group manager may return null for an unknown id; only the log below reports it, and
        // later steps go on regardless.
        currentGroup = EMGroupManager.getInstance().getGroup(groupId);

        Log.d("dddd", "group is null? " + (currentGroup == null));

        loadGroupMembers();
        loadMessages();
        addGroupListener();
        initAdapter();
    }

    /**
     * Loads older messages only when memory holds fewer than the total and fewer than pageSize.
     * Example: 5 in memory of 50 stored loads 20 older than the first one. With 25 in memory
     * nothing is loaded. With none in memory, msgId stays null and loading starts from the newest.
     */
    private void loadMessages() {

        conversation = EMChatManager.getInstance().getConversationByType(groupId, EMConversation.EMConversationType.GroupChat);
        // Opening the screen counts every message in this conversation as read.
        conversation.markAllMessagesAsRead();


        List<EMMessage> messages = conversation.getAllMessages();
        int messageCount = messages != null ? messages.size() : 0;
        if (messageCount < conversation.getAllMsgCount() && messageCount < pageSize) {
            String msgId = null;
            if (messages != null && messages.size() > 0) {
                msgId = messages.get(0).getMsgId();
            }
            conversation.loadMoreGroupMsgFromDB(msgId, pageSize);

        }
    }

    /**
     * Resolves the device bound to this group, sets ownerName from the device phone, and fills
     * memberNames from that device's phone book. The repository and manager are created lazily, so
     * repeated calls reuse them.
     */
    private void loadGroupMembers() {
        if (phoneImeiRepository == null) {
            phoneImeiRepository = new PhoneImeiRepository(this);
        }
        if (deviceManager == null) {
            deviceManager = new DeviceManager(this);
        }

        String devicePhone = deviceManager.findDeviceByImGroup(groupId).getDevicePhone();
        ownerName = phoneImeiRepository.getPhoneByImei(devicePhone);
        List<PhoneBook> phoneBooks = deviceManager.findPhoneBooksByDevice(devicePhone);
        if (phoneBooks != null) {

            // Every entry maps its member phone, first character dropped, to its relation.
            // Example: member phone "x1234" with relation "Son" gives key "1234" and value "Son".
            for (int i = 0; i < phoneBooks.size(); i++) {
                PhoneBook pb = phoneBooks.get(i);
                if (pb.getMemberPhone().equals(AppPreferences.getSignUpPhone(this))) {
                    groupName = pb.getDeviceName();
                    toolbar.setTitle(groupName);
                    // Keys drop the first character of the phone. The entry whose phone equals the
                    // signed-up phone also maps the device phone and "admin" to its device name.
                    memberNames.put(devicePhone.substring(1), pb.getDeviceName());
                    memberNames.put("admin", pb.getDeviceName());
                }
                memberNames.put(pb.getMemberPhone().substring(1), pb.getRelation());
            }
        } else {
            // With no phone book, only "admin" is mapped, and it shows the group id.
            memberNames.put("admin", groupId);
        }
        // Skipped on the first call from initData, because the adapter is built afterwards.
        if (adapter != null) {
            adapter.refreshAndScrollToBottom();
        }
    }

    /**
     * Skips the call when the window's soft input state is hidden, or when no view has focus to
     * supply a window token.
     */
    final void hideKeyboard() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Posts ChatNotifyRunnable to the UI thread. It does nothing before initAdapter or after
     * onDestroy, when adapter is null.
     */
    private void refreshMessages() {
        if (adapter != null) {
            runOnUiThread(new ChatNotifyRunnable(this));
        }
    }

    /**
     * Same guard as refreshMessages, but posts ChatRefreshRunnable instead; onEvent uses it for
     * acknowledgements and offline messages.
     */
    private void refreshAdapter() {
        if (adapter != null) {
            runOnUiThread(new ChatRefreshRunnable(this));
        }
    }

    boolean scrolledToEnd;

    /**
     * Empty text is ignored. Otherwise it builds a group text message for groupId, appends it to
     * the conversation, scrolls to the bottom and clears the input.
     */
    public void sendTextMessage(String content) {
        if (content.length() > 0) {
            final EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
            message.setChatType(EMMessage.ChatType.GroupChat);
            TextMessageBody txtBody = new TextMessageBody(content);
            message.addBody(txtBody); // 设置消息body
            //设置发出消息的group id
            message.setReceipt(groupId);
            conversation.addMessage(message);
            adapter.refreshAndScrollToBottom();
            inputEditText.setText("");
            setResult(RESULT_OK);
        }
    }


    @Override
    public void onStateChanged(boolean result, String... permissions) {
    }

    /**
     * The listener stays registered until onDestroy removes it.
     */
    protected void addGroupListener() {

        groupChangeListener = new ChatGroupListener(this);
        EMGroupManager.getInstance().addGroupChangeListener(groupChangeListener);
    }

    /**
     * Needs messageList from findViews and memberNames from loadGroupMembers; it scrolls to the
     * newest message once on creation.
     */
    protected void initAdapter() {
        adapter = new ChatMessageAdapter(this, groupId, memberNames);
        messageList.setAdapter(adapter);

        messageList.setOnScrollListener(new ChatScrollListener(this));

        adapter.refreshAndScrollToBottom();
        messageList.setOnTouchListener(new ChatTouchListener(this));
    }

    public String getOwnerName() {
        return ownerName;
    }

    public String getGroupId() {
        return groupId;
    }

    public ListView getMessageListView() {
        return messageList;
    }

    /**
     * Switches between voice mode and keyboard mode, or sends the typed text.
     */
    public void onClick(View v) {

        switch (v.getId()) {

            // Voice mode hides the keyboard, the text panel, the send button and this button, and
            // shows the keyboard button and the press-to-speak panel.
            case R.id.btn_voice:
                hideKeyboard();
                textInputPanel.setVisibility(View.GONE);
                v.setVisibility(View.GONE);
                keyboardButton.setVisibility(View.VISIBLE);
                sendButton.setVisibility(View.GONE);
                pressToSpeakPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_keyboard:
                textInputPanel.setVisibility(View.VISIBLE);
                v.setVisibility(View.GONE);
                voiceButton.setVisibility(View.VISIBLE);
                inputEditText.requestFocus();
                pressToSpeakPanel.setVisibility(View.GONE);

                // Back in keyboard mode, the send button appears only when text is already typed.
                if (TextUtils.isEmpty(inputEditText.getText())) {
                    sendButton.setVisibility(View.GONE);
                } else {
                    sendButton.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.btn_send:
                // The button is made unclickable for the duration of the synchronous send and
                // enabled again afterwards.
                sendButton.setClickable(false);
                String s = inputEditText.getText().toString();
                sendTextMessage(s);
                sendButton.setClickable(true);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        supportRequestWindowFeature(1);
        setContentView(R.layout.activity_chat);
        instance = this;

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("groupname");

        // On KitKat only, the toolbar height grows by the system bar height and the same amount is
        // added to its top padding, so its content clears the system bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            int actionBarHeight = (int) (getResources().getDimension(R.dimen.abc_action_bar_default_height_material)
                    + getResources().getDimension(R.dimen.system_bar_height));


            toolbar.setLayoutParams(new android.support.design.widget.AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, actionBarHeight));
            toolbar.setPadding(toolbar.getPaddingLeft(), (int) getResources().getDimension(R.dimen.system_bar_height) + toolbar.getPaddingTop(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }

        setSupportActionBar(toolbar);

        // findViews must come first, because initData uses messageList and the listeners it
        // attaches.
        findViews();
        initData();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Request code 1 must match the check in onRequestPermissionsResult, or permissionGranted
        // never becomes true.
        PermissionUtils.checkOrRequestPermission(this,
                Manifest.permission.RECORD_AUDIO, 1, null);

    }

    /**
     * Unregisters the group listener before dropping it, clears memberNames and the static
     * instance, and switches to an empty layout before the base class finishes. After this,
     * refreshMessages and refreshAdapter do nothing, since adapter is null.
     */
    @Override
    protected void onDestroy() {

        rootLayout = null;
        voiceBar = null;
        sendBar = null;
        voiceButton = null;
        keyboardButton = null;
        pressToSpeakPanel = null;
        textInputPanel = null;
        inputEditText = null;
        sendButton = null;
        progressBar = null;
        refreshLayout = null;
        messageList = null;

        recordingContainer = null;
        recordIcon = null;
        recordingHint = null;
        recordTime = null;

        toolbar = null;
        adapter = null;
        conversation = null;
        inputMethodManager = null;
        currentGroup = null;

        if (groupChangeListener != null) {
            EMGroupManager.getInstance().removeGroupChangeListener(groupChangeListener);
        }
        groupChangeListener = null;
        voiceRecorder = null;
        handler = null;
        memberNames.clear();
        memberNames = null;
        deviceManager = null;
        phoneImeiRepository = null;
        recordTimer = null;

        instance = null;

        setContentView(R.layout.activity_empty);

        super.onDestroy();
    }

    /**
     * A new message whose recipient equals this group's id refreshes the list and plays an alert.
     * A message for any other chat goes to the notifier's onNewMessage instead. Delivery acks,
     * read acks and offline messages only refresh the adapter.
     */
    @Override
    public void onEvent(EMNotifierEvent event) {
        switch (event.getEvent()) {
            case EventNewMessage: {

                EMMessage message = (EMMessage) event.getData();

                if (message.getTo().equals(getGroupId())) {
                    refreshMessages();
                    EaseSdkHelper.getInstance().getNotifier().playNewMessageAlert(message);
                } else {
                    EaseSdkHelper.getInstance().getNotifier().onNewMessage(message);
                }


                break;
            }
            case EventDeliveryAck: {
                refreshAdapter();
                break;
            }
            case EventReadAck: {
                refreshAdapter();
                break;
            }

            case EventOfflineMessage: {
                refreshAdapter();
                break;
            }

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Releases the wake lock, stops any voice playback, and discards an unfinished recording while
     * hiding the recording panel. Exceptions from the recorder are ignored so pausing always
     * completes.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (wakeLock.isHeld()) {
            wakeLock.release();
        }

        if (VoicePlayClickListener.isPlaying && VoicePlayClickListener.currentPlaying != null) {
            //停止语音播放
            VoicePlayClickListener.currentPlaying.stopPlaying();
        }

        //停止录音
        try {
            if (voiceRecorder.isRecording()) {
                voiceRecorder.discardRecording();
                recordingContainer.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Records the result of the request made in onCreate with code 1; other request codes are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionGranted = true;
            }
        }
    }

    /**
     * Resets the notifier, reloads the adapter's messages, registers this screen with the helper,
     * and subscribes to four event types. Each registration is undone in onStop.
     */
    @Override
    protected void onResume() {
        super.onResume();
        EaseSdkHelper.getInstance().getNotifier().reset();

        if (adapter != null) {
            adapter.refreshMessages();
        }

        ((WecareEaseHelper) WecareEaseHelper.getInstance()).addActivity(this);

        EMChatManager.getInstance().registerEventListener(this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage,
                        EMNotifierEvent.Event.EventDeliveryAck,
                        EMNotifierEvent.Event.EventReadAck});
    }

    /**
     * Mirrors onResume, so events stop arriving while the screen is not visible.
     */
    @Override
    protected void onStop() {
        EMChatManager.getInstance().unregisterEventListener(this);

        ((WecareEaseHelper) WecareEaseHelper.getInstance()).removeActivity(this);
        super.onStop();
    }
}
