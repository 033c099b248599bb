/*
 * Provides a test screen whose buttons call server and chat functions for the signed-up user and a
 * selected device phone. onCreate looks up the views, creates the data services and loads the
 * user's device phones, showing the first one. The show-next button cycles the displayed phone,
 * and the query and photo buttons read that displayed text as their phone, so messageView carries
 * the selection between them. Only five of the seven buttons have a case in onClick.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;

import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.service.PhoneImeiRepository;

/**
 * 测试接口活动
 *
 */
public class TestInterfaceActivity extends BaseActivity implements View.OnClickListener {
    // 测试按钮
    private Button queryButton, historyButton, uploadButton, logoutButton, nextButton, loginButton, refreshButton;
    /**
     * Holds the selected device phone that the query and photo buttons send.
     */
    TextView messageView;
    LinearLayout container;
    ImageView avatar;
    // 数据服务层
    DeviceManager deviceManager;
    /**
     * Looks up the IMEI of the displayed phone for the photo request.
     */
    private PhoneImeiRepository imeiRepository;
    ImageService imageService;
    // 消息数组
    private List messages;
    /**
     * A long counter that is reduced by the list size before the cast to int.
     */
    private long messageIndex = 0;

    /**
     * 切换到下一条消息
     */
    private void showNextMessage() {
        // The index grows before it is read, so the first call shows item 1 after onCreate showed
        // item 0. With 3 phones, calls show 1, 2, 0. With no phones messageView keeps its text.
        if (this.messages == null || this.messages.size() == 0) {
            return;
        }
        this.messageIndex++;
        messageView.setText((CharSequence) this.messages
                .get((int) (this.messageIndex % this.messages.size())));
    }

    /**
     * 加载消息列表
     */
    private void loadMessages() {
        // Fills messages from deviceManager for the stored sign-up phone. onCreate handles a null or
        // empty result.
        this.messages = deviceManager.getUserDevicePhones(AppPreferences
                .getSignUpPhone(this));
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    /**
     * 按钮点击事件监听
     */
    @Override
    public void onClick(View v) {
        // The query_history and go_refresh buttons also get this listener but only reach the
        // default case.
        switch (v.getId()) {
            case R.id.go_login:
                // The stored phone is sent without its first character; substring(1) throws on an
                // empty string. The chat password comes from preferences.
                EMChatManager.getInstance().login(AppPreferences.getSignUpPhone(this).substring(1),
                        AppPreferences.getImgroupPassword(this), new TestInterfaceChatCallback(this));
                break;
            case R.id.show_next:
                this.showNextMessage();
                break;
            case R.id.query_location:
                // The phone comes from the displayed text, and the time window covers one whole
                // day from midnight to 23:59:59.
                ServerApiClient.getInstance(this).queryHistoryPositions(this,
                        this.messageView.getText().toString(), "2015-11-30 00:00:00", "2015-11-30 23:59:59", new TestInterfaceNoopCallback(this));
                break;
            case R.id.upload_photo:
            	// The first request, type "d", uses the IMEI found for the displayed phone and has
            	// no callback; the second, type "u", uses the user's own phone and reports to
            	// TestInterfaceImageCallback.
            	ServerApiClient.getInstance(this).getImage(this, "d", this.imeiRepository.getImeiByPhone(this.messageView.getText().toString()), null);
            	ServerApiClient.getInstance(this).getImage(this, "u", AppPreferences.getSignUpPhone(this), new TestInterfaceImageCallback(this));
                break;
            case R.id.logon:
                // This button fetches the user info, with no callback passed.
                ServerApiClient
                        .getInstance(this)
                        .getUserInfo(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_interface_activity_layout);
        queryButton = (Button) this.findViewById(R.id.query_location);
        historyButton = (Button) this.findViewById(R.id.query_history);
        uploadButton = (Button) this.findViewById(R.id.upload_photo);
        logoutButton = (Button) this.findViewById(R.id.logon);
        refreshButton = (Button) this.findViewById(R.id.go_refresh);
        nextButton = (Button) this.findViewById(R.id.show_next);
        loginButton = (Button) this.findViewById(R.id.go_login);
        messageView = (TextView) this.findViewById(R.id.message_content);
        container = (LinearLayout) this.findViewById(R.id.container_view);
        avatar = (ImageView) this.findViewById(R.id.show_image_view);
        queryButton.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
        deviceManager = new DeviceManager(this);
        imeiRepository = new PhoneImeiRepository(this);
        imageService = new ImageService(this);
        // deviceManager must exist before loadMessages runs.
        loadMessages();
        // A null or empty list leaves the layout's text, and showNextMessage then does nothing.
        if (messages != null && messages.size() > 0) {
            messageView.setText((CharSequence) this.messages.get(0));
        }
    }
}
