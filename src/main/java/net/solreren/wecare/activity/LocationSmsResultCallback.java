/*
 * Sends the text returned by ServerApiClient.transSms to the phone chosen in the dialog. Phone and
 * text are first stored on the activity. The SMS is sent right away when checkOrRequestPermission
 * reports SEND_SMS granted; otherwise it requests the permission with code 1.
 */
package net.solreren.wecare.activity;

import android.Manifest;

import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback.RequestCallback;

class LocationSmsResultCallback implements RequestCallback {

    final LocationSmsDialogListener dialogListener;

    LocationSmsResultCallback(LocationSmsDialogListener dialogListener) {
        super();
        this.dialogListener = dialogListener;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            // A failure or a null reply sends nothing and leaves smsPhone and smsContent as they
            // were.
            if (result != null) {
                // kept so the SMS can be sent once the permission is granted
                dialogListener.activity.smsPhone = dialogListener.phone;
                dialogListener.activity.smsContent = result;
                if (PermissionUtils.checkOrRequestPermission(dialogListener.activity, Manifest.permission.SEND_SMS,
                        1, null)) {
                    AppUtils.sendSms(dialogListener.phone, result);
                }
            }
        }
    }
}
