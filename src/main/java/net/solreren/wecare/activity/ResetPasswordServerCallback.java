package net.solreren.wecare.activity;

import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.callback2.ServerApiClient;

/**
 * The directory's answer for the account to reset: once the app server is known the reset is sent
 * there; otherwise the reset fails with the directory's reason.
 */
class ResetPasswordServerCallback implements RequestCallback {

    final ResetPasswordActivity activity;
    final String countryCode;
    final String account;
    final String email;

    ResetPasswordServerCallback(ResetPasswordActivity activity, String countryCode, String account, String email) {
        this.activity = activity;
        this.countryCode = countryCode;
        this.account = account;
        this.email = email;
    }

    @Override
    public void onResult(boolean success, String reason) {
        if (success) {
            ServerApiClient.getInstance(activity).resetPassword(activity, countryCode, account, email,
                    new ResetPasswordResultCallback(activity));
        } else {
            new ResetPasswordResultCallback(activity).onResult(false, reason);
        }
    }
}
