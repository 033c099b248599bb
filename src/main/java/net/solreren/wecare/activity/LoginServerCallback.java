/*
 * Handles the first server step of signing in. On success it calls LoginActivity.login with the
 * country code, phone and password captured at construction. On failure it closes the loading
 * dialog and shows the mapped error.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.bitmap.ErrorMessages;

class LoginServerCallback implements net.solreren.wecare.callback.RequestCallback {

    final LoginActivity activity;
    final String password;
    final String countryCode;
    final String phone;

    LoginServerCallback(LoginActivity activity, String countryCode, String phone, String password) {
        this.activity = activity;
        this.countryCode = countryCode;
        this.phone = phone;
        this.password = password;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            // The loading dialog is not dismissed on this path.
            this.activity.login(this.countryCode, this.phone, this.password);
        } else {
            this.activity.loadingDialog.dismiss();
            // The server result is mapped to a readable message and shown as a short toast.
            Toast.makeText(this.activity, ErrorMessages.getErrorMessage(this.activity, result), Toast.LENGTH_SHORT).show();
        }

    }
}
