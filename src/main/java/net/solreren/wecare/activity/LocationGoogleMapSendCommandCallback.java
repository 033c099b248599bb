/*
 * Receives the server's text for the locate command and sends it as an SMS to the phone held by
 * LocationGoogleMapSendCommandListener.
 */
package net.solreren.wecare.activity;

import android.Manifest;

import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback.RequestCallback;

class LocationGoogleMapSendCommandCallback implements RequestCallback {

    final LocationGoogleMapSendCommandListener parent;

    LocationGoogleMapSendCommandCallback(LocationGoogleMapSendCommandListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String result) {
        // A failure or a null result sends nothing and stores nothing.
        if (success && result != null) {
            // Phone and text are kept on the activity before the permission check. When the check
            // returns false, no SMS is sent here.
            this.parent.activity.smsPhone = this.parent.phone;
            this.parent.activity.smsContent = result;
            if (PermissionUtils.checkOrRequestPermission(this.parent.activity, Manifest.permission.SEND_SMS, 1, null)) {
                AppUtils.sendSms(this.parent.phone, result);
            }
        }

    }
}
