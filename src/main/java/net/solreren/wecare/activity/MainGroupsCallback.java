/*
 * Receives the chat group fetch result for MainActivity. On success it marks the chat app as
 * initialized and runs syncGroups on a new thread. On failure it logs the code and message and
 * passes them to ErrorLogger.
 */
package net.solreren.wecare.activity;

import android.util.Log;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChat;
import com.logging.util.ErrorLogger;

import java.util.List;

class MainGroupsCallback implements EMValueCallBack {

    final MainActivity activity;

    MainGroupsCallback(MainActivity activity) {
        this.activity = activity;
    }

    public void onGroupsLoaded(List groups) {
        EMChat.getInstance().setAppInited();
        (new Thread(new MainGroupsRefreshRunnable(this))).start();
        Log.d("dddd", "get groups success");
    }

    @Override
    public void onError(int code, String message) {
        Log.d("dddd", "get groups error, code:" + code + ",msg:" + message);
        ErrorLogger.log(this.activity, "get groups error, code:" + code + ",msg:" + message);
    }

    @Override
    public void onSuccess(Object result) {
        // onGroupsLoaded does not read the list itself. Only the success path matters.
        this.onGroupsLoaded((List) result);
    }
}
