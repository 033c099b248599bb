package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.bitmap.ErrorMessages;

/**
 * First login step. On success it continues the login with the same credentials, and on failure it
 * shows the error.
 */
class LoginCallback implements net.solreren.wecare.callback.RequestCallback {

    final LoginActivity activity;
    final String countryCode;
    final String username;
    final String password;

    LoginCallback(LoginActivity activity, String username, String password, String countryCode) {
        this.activity = activity;
        this.username = username;
        this.password = password;
        this.countryCode = countryCode;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            // The loading dialog stays open while the next login step runs.
            this.activity.login(this.username, this.password, this.countryCode);
        } else {
            this.activity.loadingDialog.dismiss();
            // The server result is mapped to a readable message and shown as a short toast (0).
            Toast toast = Toast.makeText(this.activity, ErrorMessages.getErrorMessage(this.activity, result), 0);
            toast.show();
        }

    }
}
