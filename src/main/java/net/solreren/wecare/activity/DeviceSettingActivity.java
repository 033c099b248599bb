package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.DeviceManager;

/**
 * The current watch's settings, one row per screen. DeviceSettingItemClickListener opens a row's
 * screen by its "itemTag".
 */
public class DeviceSettingActivity extends BaseActivity {
    List<Map<String, ?>> settingItems = new ArrayList<Map<String, ?>>();

    private void addItem(int nameRes, String tag) {
        Map<String, String> item = new HashMap<String, String>();
        item.put("itemName", getString(nameRes));
        item.put("itemTag", tag);
        settingItems.add(item);
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        addItem(R.string.menu_device_info, "Baby Info");
        addItem(R.string.menu_alarm, "Alarm");
        addItem(R.string.menu_lesson, "Class Time");
        // As in the main screen's menu, watches of type "501" have no care time.
        Device device = new DeviceManager(this).findDeviceByPhone(AppPreferences.getDevicePhone(this));
        if (device == null || !"501".equalsIgnoreCase(device.getType())) {
            addItem(R.string.menu_care, "Caring Time");
        }
        addItem(R.string.change_watch, "Change Watch");
        addItem(R.string.unbind, "Release bind");

        ListView settingList = (ListView) findViewById(R.id.lv_device_setting_activity);
        settingList.setAdapter(new SimpleAdapter(this, settingItems, android.R.layout.simple_list_item_1,
                new String[]{"itemName"}, new int[]{android.R.id.text1}));
        settingList.setOnItemClickListener(new DeviceSettingItemClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
