/*
 * Handles taps in MainActivity's drawer device list. The position just past the last device opens
 * BindDeviceActivity. Any other position closes the drawer, makes that device current by saving
 * its phone, and shows its stored avatar or a default image.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.Gravity;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.DeviceListRowClickListener;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.service.ImageService;

class MainDrawerItemClickListener implements DeviceListRowClickListener {

    final MainActivity activity;

    MainDrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position, Object view) {
        // The last entry after the device list is the "bind device" item
        if (position == this.activity.devices.size()) {
            // The drawer is left open on this path.
            this.activity.startActivity(new Intent(this.activity, BindDeviceActivity.class));
        } else {
            this.activity.drawerLayout.closeDrawer(Gravity.START);
            AppPreferences.setDevicePhone(this.activity, ((UserToDevice) this.activity.devices.get(position)).getDevicePhone());
            // imageService is created on first use and kept on the activity for later taps.
            if (this.activity.imageService == null) {
                this.activity.imageService = new ImageService(this.activity);
            }

            String imagePath;
            // findByPhone is called once to test for a record and again to read its path, both
            // with the phone just saved.
            if (this.activity.imageService.findByPhone(AppPreferences.getDevicePhone(this.activity)) == null) {
                imagePath = null;
            } else {
                imagePath = this.activity.imageService.findByPhone(AppPreferences.getDevicePhone(this.activity)).getImagePath();
            }

            // A null, empty or whitespace-only path falls back to R.drawable.user. Otherwise the
            // file is decoded and turned into a circular bitmap sized from 50 dp converted to
            // pixels.
            if (imagePath != null && !"".equalsIgnoreCase(imagePath.trim())) {
                this.activity.avatarImage.setImageBitmap(AppUtils.toCircleBitmap(BitmapFactory.decodeFile(imagePath), AppUtils.dipToPx(this.activity, 50.0F)));
            } else {
                this.activity.avatarImage.setImageResource(R.drawable.user);
            }
        }

    }
}
