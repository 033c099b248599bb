/*
 * Negative-button listener for a DeviceInfoActivity dialog. Its empty onClick means cancelling
 * changes nothing.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class DeviceInfoSexCancelListener implements DialogInterface.OnClickListener {

    final DeviceInfoActivity activity;

    DeviceInfoSexCancelListener(DeviceInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
