/*
 * Callback passed with the user image request. It writes the same log line under the tag dddd
 * whatever the result, ignoring both success and reason.
 */
package net.solreren.wecare.service;

import android.util.Log;

import net.solreren.wecare.callback.RequestCallback;

class UserImageCallback implements RequestCallback {

    final ImageSyncTask syncTask;

    UserImageCallback(ImageSyncTask imageSyncTask) {
        syncTask = imageSyncTask;
    }

    @Override
    public void onResult(boolean success, String reason) {
        Log.i("dddd", "加载用户图像成功");
    }
}
