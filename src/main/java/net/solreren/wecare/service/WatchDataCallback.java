package net.solreren.wecare.service;

import net.solreren.wecare.callback.RequestCallback;

class WatchDataCallback implements RequestCallback {

    final WatchDataTask task;

    WatchDataCallback(WatchDataTask watchDataTask) {
        task = watchDataTask;
    }

    @Override
    public void onResult(boolean b, String s) {
        // Posts what 2, which BroadcastHandler turns into an update_watch_data broadcast. The
        // string s is ignored.
        if(b) {
            task.service.handler.sendEmptyMessage(2);
        }
    }
}
