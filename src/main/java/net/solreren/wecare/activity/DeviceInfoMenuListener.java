/*
 * Menu item handler that asks the device info activity to save its data and returns true to
 * consume the click.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

class DeviceInfoMenuListener implements MenuItem.OnMenuItemClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoMenuListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.saveDeviceInfo();
        return true;
    }
}
