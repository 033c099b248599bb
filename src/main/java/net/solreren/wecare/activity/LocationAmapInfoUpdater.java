/*
 * Refreshes the location screen on the UI thread from the activity's lastPosition. When refresh is
 * set, the map marker moves first. The time, battery and status details are filled only on a pass
 * that finds the loading view visible, and that pass swaps the loading view for the time row. The
 * locate button is made clickable at the end, and any exception is printed rather than thrown.
 */
package net.solreren.wecare.activity;

import android.graphics.drawable.Drawable;
import android.view.View;

import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.config.AppConfig;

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
            if (this.refresh && this.activity.mapOverlay != null) {
                this.activity.mapOverlay.updateMarker(this.activity.lastPosition);
            }

            // The details are filled only while the loading view is shown. Once it is gone, later
            // updates only move the map.
            if (this.activity.loadingLayout != null && this.activity.loadingLayout.getVisibility() == View.VISIBLE) {
                this.activity.loadingLayout.setVisibility(View.GONE);
                this.activity.timeRow.setVisibility(View.VISIBLE);
                if (this.activity.lastPosition != null) {
                    // For Spanish, the time goes through formatTime and the date text is hidden.
                    // Other languages show the raw time string with the date text.
                    if (AppUtils.getLanguageCode(this.activity).equalsIgnoreCase("es")) {
                        this.activity.dateText.setVisibility(View.GONE);
                        this.activity.timeText.setText("" + this.activity.formatTime(this.activity.lastPosition.getTime()));
                    } else {
                        this.activity.dateText.setVisibility(View.VISIBLE);
                        this.activity.timeText.setText("" + this.activity.lastPosition.getTime());
                    }

                    this.activity.batteryText.setText(this.activity.lastPosition.getBattery() + "%");
                    // Battery icon index: battery level in steps of 20%, rounded up
                    Drawable batteryIcon = this.activity.getResources().getDrawable(AppConfig.imageResIds[this.activity.lastPosition.getBattery() % 20 > 0 ? this.activity.lastPosition.getBattery() / 20 + 1 : this.activity.lastPosition.getBattery() / 20]);
                    // setCompoundDrawables draws only drawables that already have bounds, so the
                    // intrinsic size is set first.
                    batteryIcon.setBounds(0, 0, batteryIcon.getIntrinsicWidth(), batteryIcon.getIntrinsicHeight());
                    this.activity.batteryText.setCompoundDrawables(batteryIcon, null, null, null);
                    // The same getPtype value indexes labelResIds and iconResIds, so the status
                    // text and icon come from matching positions.
                    this.activity.statusText.setText(this.activity.getString(AppConfig.labelResIds[this.activity.lastPosition.getPtype()]));
                    Drawable statusIcon = this.activity.getResources().getDrawable(AppConfig.iconResIds[this.activity.lastPosition.getPtype()]);
                    statusIcon.setBounds(0, 0, statusIcon.getIntrinsicWidth(), statusIcon.getIntrinsicHeight());
                    this.activity.statusText.setCompoundDrawables(statusIcon, null, null, null);
                }
            }

            // This runs even when the details block is skipped, so the button is clickable after
            // every update.
            this.activity.locateButton.setClickable(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
