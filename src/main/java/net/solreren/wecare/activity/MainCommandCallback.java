/*
 * Handles the server's command text for devices routed to SMS by MainCommandDialogListener. On
 * success with non-null text, it saves the target phone and text on MainActivity. It then sends
 * the SMS only if SEND_SMS is already granted.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback.RequestCallback;

class MainCommandCallback implements RequestCallback {

    final MainCommandDialogListener parent;

    MainCommandCallback(MainCommandDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success && result != null) {
            // These are stored before the permission check, so they stay on the activity when
            // permission has to be requested instead.
            this.parent.activity.pendingSmsPhone = this.parent.devicePhone;
            this.parent.activity.pendingSmsText = result;
            if (PermissionUtils.checkOrRequestPermission(this.parent.activity, "android.permission.SEND_SMS", 1, null)) {
                AppUtils.sendSms(this.parent.devicePhone, result);
                // The success toast is long and is shown only when the SMS was sent right
                // away.
                Toast.makeText(this.parent.activity, R.string.succeed_command_tips, Toast.LENGTH_LONG).show();
            }
        }

    }
}
