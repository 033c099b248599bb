/*
 * Closes the map screen when a connection is reported but the saved device phone no longer matches
 * any device known to DeviceManager.
 */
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
    /**
     * Built with the activity so that the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver locationReceiver = new LocationUpdateReceiver(this);
    private DeviceManager deviceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IntentFilter filter = new IntentFilter();
        filter.addAction("net.solreren.wecare.broadcast");
        filter.addCategory("android.intent.category.DEFAULT");
        registerReceiver(this.locationReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering is wrapped so that a failure is only logged.
        try {
            unregisterReceiver(this.locationReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStateChanged(boolean connected, String... origin) {
        if (connected) {
            String phone = AppPreferences.getDevicePhone(this);
            // Created on the first connected notification and reused after that.
            if (this.deviceManager == null) {
                this.deviceManager = new DeviceManager(this);
            }
            if (this.deviceManager.findDeviceByPhone(phone) == null) {
                finish();
            }
        }
    }

    /**
     * Subclasses receive the reported position list here.
     */
    public abstract void onPositionsReceived(ArrayList arrayList);
}
