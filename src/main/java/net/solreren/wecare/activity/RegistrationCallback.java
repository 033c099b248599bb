/*
 * Handles the first server step of registration. On success it submits the country code, account,
 * password and email through register, and RegistrationResultCallback takes the reply. On failure
 * it closes the loading dialog and shows the mapped error as a toast.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.callback2.ServerApiClient;

class RegistrationCallback implements RequestCallback {

    final RegistrationActivity activity;
    final String countryCode;
    final String account;
    final String password;
    final String email;

    RegistrationCallback(RegistrationActivity activity, String countryCode, String account, String password, String email) {
        this.activity = activity;
        this.countryCode = countryCode;
        this.account = account;
        this.password = password;
        this.email = email;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            // The loading dialog is left open on this path.
            ServerApiClient.getInstance(this.activity).register(this.activity, this.countryCode, this.account, this.password, this.email, new RegistrationResultCallback(this));
        } else {
            this.activity.loadingDialog.dismiss();
            // The server result is mapped to a readable message and shown as a short toast.
            Toast.makeText(this.activity, ErrorMessages.getErrorMessage(this.activity, result), Toast.LENGTH_SHORT).show();
        }

        // This runs after both branches, so the register button is clickable again whether this
        // step succeeded or failed.
        this.activity.registerButton.setClickable(true);
    }
}
