/*
 * Completion callback for saving device info. It uses the same requestFinished handshake as
 * DeviceInfoPhotoCallback, so the shared progress dialog closes only after both callbacks have
 * reported.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.BabyInfoCallback;

class DeviceInfoSaveCallback implements BabyInfoCallback {

    final DeviceInfoActivity activity;

    DeviceInfoSaveCallback(DeviceInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String errorKey) {
        if (activity.requestFinished) {
            activity.progressDialog.dismiss();
        } else {
            activity.requestFinished = true;
        }
        if (success) {
            Toast.makeText(activity, R.string.deviceinfo_save_success, Toast.LENGTH_SHORT).show();
        }
    }
}
