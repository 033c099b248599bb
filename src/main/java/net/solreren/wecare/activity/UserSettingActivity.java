/*
 * Shows five settings rows. Tapping one of the first four opens the matching screen from SCREENS,
 * and tapping the last logs out through App.logout. The toolbar's up arrow finishes the activity.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import net.solreren.wecare.R;
import net.solreren.wecare.app.App;

/**
 * The account's settings: the profile, the password, the map provider, the about page, and
 * logging out.
 */
public class UserSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /** The screen each row opens, in row order; the row after them logs out. */
    private static final Class<?>[] SCREENS = {UserInfoActivity.class, ChangePasswordActivity.class,
            SwitchMapActivity.class, AboutActivity.class};

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows map to SCREENS by position, so the labels in onCreate must keep the order of
        // SCREENS. Position 4, the fifth label, is the only row past the array, and it logs out.
        if (position < SCREENS.length) {
            startActivity(new Intent(this, SCREENS[position]));
        } else {
            // Passes null as the "data" extra, so the login screen opens without a reason.
            App.logout(null);
        }
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_setting);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is only non-null after setSupportActionBar, so these two lines must
        // stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ListView settingList = (ListView) findViewById(R.id.lv_user_setting_activity);
        settingList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, new String[]{
                getString(R.string.user_info), getString(R.string.change_password), getString(R.string.map_choice),
                getString(R.string.about), getString(R.string.logout)}));
        settingList.setOnItemClickListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
