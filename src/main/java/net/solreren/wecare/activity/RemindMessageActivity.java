/*
 * Lists the reminder messages stored for the device phone saved in preferences. loadMessages
 * builds the RecyclerView and adapter once around the messages list, then refills that same list
 * and calls refreshData. Tapping a message opens a map screen, chosen by the saved map name, with
 * that message's position. When the state callback reports connected and the device no longer has
 * a local record, the screen closes.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.RemindItemClickListener;
import net.solreren.wecare.adapter.RemindMessageRecycleViewAdapter;
import net.solreren.wecare.bean.Message;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.MessageService;
import net.solreren.wecare.bitmap.AppPreferences;

public class RemindMessageActivity extends BaseActivity implements RemindItemClickListener {


    private RecyclerView recyclerView;
    private RemindMessageRecycleViewAdapter messageAdapter;
    private MessageService reminderService;
    private DeviceManager deviceManager;
    /**
     * The adapter is built with this list instance; loadMessages changes it in place rather than
     * replacing it.
     */
    private List<Message> messages = new ArrayList<>();

    @Override
    public void onStateChanged(boolean connected, String... origin) {
        if (connected) {
            String devicePhone = AppPreferences.getDevicePhone(this);
            if (deviceManager == null)
                deviceManager = new DeviceManager(this);
            // Closes the screen once no device record exists for the saved phone.
            if (deviceManager.findDeviceByPhone(devicePhone) == null) {
                finish();
            }

        }
    }


    /*
    * Initialise layout views
    * */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.remindMessageRecycleView);

        this.loadMessages();
    }

    private void loadMessages() {
        if (reminderService == null)
            reminderService = new MessageService(this);
        // Layout manager, animator, adapter and click listener are set up only on the first load.
        if (messageAdapter == null) {
            messageAdapter = new RemindMessageRecycleViewAdapter(this, messages);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setHasFixedSize(true);
            recyclerView.setAdapter(messageAdapter);
            messageAdapter.setOnItemClickListener(this);
        }
        // Refilled in place with the messages for the saved device phone.
        messages.clear();
        messages.addAll(reminderService.findMessages(AppPreferences.getDevicePhone(this)));
        messageAdapter.refreshData();
    }

    @Override
    public void onClick(View view, int position) {
        Intent intent;
        // The comparison ignores case, so "amap" also picks the AMap screen; any other value, null
        // included, opens the Google map screen.
        if ("AMap".equalsIgnoreCase(AppPreferences.getMapName(this)))
            intent = new Intent(this, AMapRemindMessagePositionActivity.class);
        else
            intent = new Intent(this, GoogleRemindMessagePositionActivity.class);
        // position is the tapped row index into messages, so the list order must match the rows
        // shown.
        intent.putExtra("position", messages.get(position).getPosition());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remind_message);
        this.initViews();

    }

    @Override
    protected void onDestroy() {

        recyclerView = null;
        messageAdapter = null;
        // Emptied before the reference is dropped.
        messages.clear();
        messages = null;
        reminderService = null;
        deviceManager = null;

        setContentView(R.layout.destory_layout);

        super.onDestroy();
    }
}
