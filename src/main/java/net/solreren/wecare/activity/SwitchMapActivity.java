/*
 * Lets the user pick between two maps with radio buttons, under a toolbar whose up arrow closes
 * the screen. initViews reads the stored map name to check one button, then passes later changes
 * to SwitchMapCheckListener.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.RadioGroup;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;

/**
 * 切换地图活动
 *
 */
public class SwitchMapActivity extends BaseActivity {
    // 地图单选栏
    private RadioGroup mapGroup;

    /**
     * 初始化界面视图
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Matches "AMap" ignoring case; any other value, null included, checks the Google button.
        if ("AMap".equalsIgnoreCase(AppPreferences.getMapName(this))) {
            AppCompatRadioButton amapButton = (AppCompatRadioButton) findViewById(R.id.map_amap);
            amapButton.setChecked(true);
        } else {
            AppCompatRadioButton googleButton = (AppCompatRadioButton) findViewById(R.id.map_google);
            googleButton.setChecked(true);
        }
        mapGroup = (RadioGroup) findViewById(R.id.map_group);
        // The listener is attached only after the first button is checked, so restoring the saved
        // choice does not fire it.
        mapGroup.setOnCheckedChangeListener(new SwitchMapCheckListener(this));
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_map);
        initViews();
    }

    @Override
    protected void onDestroy() {
        mapGroup = null;
        setContentView(R.layout.activity_empty);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
