package net.solreren.wecare.activity;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;

import java.util.ArrayList;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.DeviceManager;

/**
 * Base for map screens. It holds a receiver for "net.solreren.wecare.broadcast" (DEFAULT category)
 * from onCreate until onDestroy, and subclasses take positions through onPositionsReceived.
 */
public abstract class LocationActivity extends BaseActivity {
    private BroadcastReceiver locationReceiver = new LocationUpdateReceiver(this);
    private DeviceManager deviceService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter i = new IntentFilter();
        i.addAction("net.solreren.wecare.broadcast");
        i.addCategory("android.intent.category.DEFAULT");
        registerReceiver(this.locationReceiver, i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(this.locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(boolean connected, String... origin) {
        // On a connect event, the screen closes if no device matches the phone stored in
        // preferences. Disconnect events are ignored.
        if (connected) {
            String phone = AppPreferences.getDevicePhone(this);
            if (this.deviceService == null) {
                this.deviceService = new DeviceManager(this);
            }
            if (this.deviceService.findDeviceByPhone(phone) == null) {
                finish();
            }
        }
    }

    public abstract void onPositionsReceived(ArrayList arrayList);
}
