/*
 * Passes the chat SDK's logout result on to the caller's callback. On success it first clears the
 * helper's stored user data and session.
 */
package net.solreren.wecare.easemod;

import com.easemob.EMCallBack;

/**
 * Wraps the caller's callback. Errors and progress pass straight through, and a null callback is
 * allowed.
 */
class EaseLogoutCallback implements EMCallBack {
    final EMCallBack callback;
    final WecareEaseHelper helper;

    EaseLogoutCallback(WecareEaseHelper helper, EMCallBack callback) {
        this.helper = helper;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String message) {
        // An error leaves user info, session and SDK state untouched.
        if (callback != null) {
            callback.onError(code, message);
        }
    }

    @Override
    public void onProgress(int progress, String status) {
        // Progress is forwarded unchanged. With no callback it is dropped.
        if (callback != null) {
            callback.onProgress(progress, status);
        }

    }

    @Override
    public void onSuccess() {
        // User info, session and SDK manager are reset before the caller's onSuccess, so the
        // caller sees the cleared state.
        helper.setUserInfoMap(null);
        helper.getAccountSession().clearSession();
        helper.getSettingsProvider().resetSdk();
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
