package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.LoginCallback;
import net.solreren.wecare.callback2.ServerApiClient;

/**
 * First registration step. On success it registers with the same details, and on failure it shows
 * the error.
 */
class RegistrationCallback implements LoginCallback {

    final RegistrationActivity activity;
    final String phone;
    final String password;
    final String verifyCode;
    final String nickname;

    RegistrationCallback(RegistrationActivity activity, String phone, String password, String verifyCode, String nickname) {
        this.activity = activity;
        this.phone = phone;
        this.password = password;
        this.verifyCode = verifyCode;
        this.nickname = nickname;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            // On success the loading dialog stays open while registration proceeds.
            ServerApiClient.getInstance(this.activity).register(this.activity, this.phone, this.password, this.verifyCode, this.nickname, new RegistrationResultCallback(this));
        } else {
            this.activity.loadingDialog.dismiss();
            // The server result is mapped to a readable message and shown as a short toast (0).
            Toast toast = Toast.makeText(this.activity, ErrorMessages.getErrorMessage(this.activity, result), 0);
            toast.show();
        }

        // The register button is re-enabled on both outcomes.
        this.activity.registerButton.setClickable(true);
    }
}
