/*
 * Updates the Google map location screen on the UI thread from lastPosition. When refresh is set,
 * mapRenderer shows the position first. The time, battery and status are written only on the pass
 * that finds infoLayout visible, and that pass swaps infoLayout for detailLayout. The locate
 * button is made clickable at the end, and any exception is printed rather than thrown.
 */
package net.solreren.wecare.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.config.AppConfig;

class LocationGoogleMapInfoUpdater implements Runnable {

    final LocationGoogleMapActivity activity;
    final boolean refresh;

    LocationGoogleMapInfoUpdater(LocationGoogleMapActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    @Override
    public void run() {
        try {
            if (this.refresh && this.activity.mapRenderer != null) {
                this.activity.mapRenderer.showPosition(this.activity.lastPosition);
            }

            // The details are filled only while infoLayout is visible. After it is hidden, later
            // calls only move the map.
            if (this.activity.infoLayout != null && this.activity.infoLayout.getVisibility() == View.VISIBLE) {
                this.activity.infoLayout.setVisibility(View.GONE);
                this.activity.detailLayout.setVisibility(View.VISIBLE);
                if (this.activity.lastPosition != null) {
                    // For Spanish, noticeText is hidden and the time is passed through formatTime.
                    // Other languages keep noticeText and show the raw time string.
                    if (AppUtils.getLanguageCode(this.activity).equalsIgnoreCase("es")) {
                        this.activity.noticeText.setVisibility(View.GONE);
                        this.activity.timeText.setText("" + this.activity.formatTime(this.activity.lastPosition.getTime()));
                    } else {
                        this.activity.noticeText.setVisibility(View.VISIBLE);
                        this.activity.timeText.setText("" + this.activity.lastPosition.getTime());
                    }

                    this.activity.batteryText.setText(this.activity.lastPosition.getBattery() + "%");
                    // Battery icon index: battery level in steps of 20%, rounded up
                    Drawable batteryIcon = this.activity.getResources().getDrawable(AppConfig.imageResIds[this.activity.lastPosition.getBattery() % 20 > 0 ? this.activity.lastPosition.getBattery() / 20 + 1 : this.activity.lastPosition.getBattery() / 20]);
                    // Bounds must be set before setCompoundDrawables will draw the icon, so the
                    // intrinsic size is used.
                    batteryIcon.setBounds(0, 0, batteryIcon.getIntrinsicWidth(), batteryIcon.getIntrinsicHeight());
                    this.activity.batteryText.setCompoundDrawables(batteryIcon, null, null, null);
                    // getPtype is used as a shared position into labelResIds and iconResIds,
                    // keeping the text and icon paired.
                    this.activity.statusText.setText(this.activity.getString(AppConfig.labelResIds[this.activity.lastPosition.getPtype()]));
                    Drawable statusIcon = this.activity.getResources().getDrawable(AppConfig.iconResIds[this.activity.lastPosition.getPtype()]);
                    statusIcon.setBounds(0, 0, statusIcon.getIntrinsicWidth(), statusIcon.getIntrinsicHeight());
                    this.activity.statusText.setCompoundDrawables(statusIcon, null, null, null);
                }
            }

            // This is reached whether or not the details were filled, so every update makes a new
            // locate possible.
            this.activity.locateButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
