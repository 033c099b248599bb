/*
 * Negative-button listener for a DeviceInfoActivity dialog. Its onClick is empty, so cancelling
 * never reaches updateInfo and the device info stays unchanged.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class DeviceInfoCallNameCancelListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoCallNameCancelListener(DeviceInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
