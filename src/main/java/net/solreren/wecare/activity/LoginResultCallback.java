/*
 * Decides where to go after login completes. On success it looks up devices for the signed-up
 * phone: with at least one, it opens MainActivity and finishes the login screen. With none, it
 * opens BindDeviceActivity. The loading dialog is dismissed on every path.
 */
package net.solreren.wecare.activity;

import android.content.Intent;

import java.util.List;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.LoginCallback;

class LoginResultCallback implements LoginCallback {

    final LoginActivity activity;

    LoginResultCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            List devices = this.activity.deviceManager.findDevicesByUser(AppPreferences.getSignUpPhone(this.activity));
            if (devices != null && devices.size() != 0) {
                this.activity.startActivity(new Intent(this.activity, MainActivity.class));
                this.activity.finish();
            } else {
                Intent intent = new Intent(this.activity, BindDeviceActivity.class);
                // LoginActivity is not finished on this path, so it stays below
                // BindDeviceActivity.
                intent.putExtra("last_activity", "LoginActivity");
                this.activity.startActivity(intent);
            }
        }

        this.activity.loadingDialog.dismiss();
    }
}
