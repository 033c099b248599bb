/*
 * Handles the outcome of logging in to the IM service for MainActivity. Success turns on
 * auto-login, sets imLoggedIn and starts an async group fetch handled by ImGroupsCallback. Failure
 * logs the error and clears imLoggedIn. Progress reports are only logged.
 */
package net.solreren.wecare.activity;

import android.util.Log;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMGroupManager;
import com.logging.util.ErrorLogger;

class ImLoginCallback implements EMCallBack {

    final MainActivity activity;

    ImLoginCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(int code, String message) {
        Log.i("dddd", "msg:" + message + ",code:" + code);
        ErrorLogger.log(this.activity, "login im error: msg:" + message + ",code:" + code);
        this.activity.imLoggedIn = false;
    }

    @Override
    public void onProgress(int progress, String status) {
        Log.i("dddd", "msg:" + status + ",code:" + progress);
    }

    @Override
    public void onSuccess() {
        EMChat.getInstance().setAutoLogin(true);
        this.activity.imLoggedIn = true;
        // imLoggedIn is set before this fetch starts, so it is already true when ImGroupsCallback
        // runs.
        EMGroupManager.getInstance().asyncGetGroupsFromServer(new ImGroupsCallback(this));
        Log.i("dddd", "loginToEM success");
    }
}
