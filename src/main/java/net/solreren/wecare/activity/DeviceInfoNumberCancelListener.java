/*
 * Negative-button listener for a DeviceInfoActivity dialog. Its onClick is empty, so cancelling
 * leaves the info untouched and never reaches updateInfo.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class DeviceInfoNumberCancelListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoNumberCancelListener(DeviceInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
