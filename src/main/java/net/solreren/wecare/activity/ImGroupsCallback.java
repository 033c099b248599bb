/*
 * Receives the result of fetching chat groups after the IM login handled by ImLoginCallback. On
 * success it marks the chat app as initialized and runs the activity's syncGroups on a new thread.
 * On failure it logs the code and message and also passes them to ErrorLogger.
 */
package net.solreren.wecare.activity;

import android.util.Log;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.logging.util.ErrorLogger;

import java.util.List;

class ImGroupsCallback implements EMValueCallBack {

    final ImLoginCallback parent;

    ImGroupsCallback(ImLoginCallback parent) {
        this.parent = parent;
    }

    public void onGroupsLoaded(List groups) {
        EMChat.getInstance().setAppInited();
        (new Thread(new ImGroupsRefreshRunnable(this))).start();
        Log.d("dddd", "get groups success");
    }

    @Override
    public void onError(int code, String message) {
        Log.d("dddd", "get groups error, code:" + code + ",msg:" + message);
        ErrorLogger.log(this.parent.activity, "get groups error, code:" + code + ",msg:" + message);
    }

    @Override
    public void onSuccess(Object result) {
        // onGroupsLoaded does not read the list's contents, so only the success signal matters.
        this.onGroupsLoaded((List) result);
    }
}
