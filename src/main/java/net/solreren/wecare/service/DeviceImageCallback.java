/*
 * Callback passed with each device image request. It only logs under the tag dddd on success, and
 * ignores failures and the reason.
 */
package net.solreren.wecare.service;

import android.util.Log;

import net.solreren.wecare.callback.RequestCallback;

class DeviceImageCallback implements RequestCallback {

    final ImageSyncTask syncTask;

    DeviceImageCallback(ImageSyncTask imageSyncTask) {
        syncTask = imageSyncTask;
    }

    @Override
    public void onResult(boolean success, String reason) {
        if (success) {

            Log.i("dddd", "加载设备图片成功");

        }
    }
}
