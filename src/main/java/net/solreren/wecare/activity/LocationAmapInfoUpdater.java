package net.solreren.wecare.activity;

import android.graphics.drawable.Drawable;

import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.config.AppConfig;

/**
 * Updates the Amap screen on the UI thread. It can move the map, then fills the detail panel when
 * the loading view is showing.
 */
class LocationAmapInfoUpdater implements Runnable {

    final LocationAmapActivity activity;
    final boolean refresh;

    LocationAmapInfoUpdater(LocationAmapActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        try {
            // The map moves only when refresh is true. A timeout passes false and so only ends the
            // waiting state.
            if (this.refresh && this.activity.mapRenderer != null) {
                this.activity.mapRenderer.showPosition(this.activity.currentPosition);
            }

            // The details are filled only while the loading view (0, VISIBLE) is shown. Once it is
            // gone (8), later updates only move the map.
            if (this.activity.loadingLayout != null && this.activity.loadingLayout.getVisibility() == 0) {
                this.activity.loadingLayout.setVisibility(8);
                this.activity.contentLayout.setVisibility(0);
                if (this.activity.currentPosition != null) {
                    // Spanish shows a formatted time with its time row hidden. Other languages
                    // show the raw time string.
                    if (AppUtils.getLanguageCode(this.activity).equalsIgnoreCase("es")) {
                        this.activity.timeLayout.setVisibility(8);
                        this.activity.timeText.setText("" + LocationAmapActivity.formatTime(this.activity, this.activity.currentPosition.getTime()));
                    } else {
                        this.activity.timeLayout.setVisibility(0);
                        this.activity.timeText.setText("" + this.activity.currentPosition.getTime());
                    }

                    this.activity.batteryText.setText(this.activity.currentPosition.getBattery() + "%");
                    // Battery icon index: battery level in steps of 20%, rounded up
                    Drawable batteryIcon = this.activity.getResources().getDrawable(AppConfig.imageResIds[this.activity.currentPosition.getBattery() % 20 > 0 ? this.activity.currentPosition.getBattery() / 20 + 1 : this.activity.currentPosition.getBattery() / 20]);
                    batteryIcon.setBounds(0, 0, batteryIcon.getIntrinsicWidth(), batteryIcon.getIntrinsicHeight());
                    this.activity.batteryText.setCompoundDrawables(batteryIcon, null, null, null);
                    // The position type indexes both labelResIds and iconResIds, so it must be
                    // within both arrays.
                    this.activity.statusText.setText(this.activity.getString(AppConfig.labelResIds[this.activity.currentPosition.getPtype()]));
                    Drawable statusIcon = this.activity.getResources().getDrawable(AppConfig.iconResIds[this.activity.currentPosition.getPtype()]);
                    statusIcon.setBounds(0, 0, statusIcon.getIntrinsicWidth(), statusIcon.getIntrinsicHeight());
                    this.activity.statusText.setCompoundDrawables(statusIcon, null, null, null);
                }
            }

            this.activity.refreshButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
