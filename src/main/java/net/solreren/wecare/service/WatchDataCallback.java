package net.solreren.wecare.service;

import net.solreren.wecare.callback.RequestCallback;

class WatchDataCallback implements RequestCallback {

    final WatchDataTask task;

    WatchDataCallback(WatchDataTask watchDataTask) {
        task = watchDataTask;
    }

    @Override
    public void onResult(boolean success, String reason) {
        // Posts what 2, which BroadcastHandler turns into an update_watch_data broadcast. The
        // reason is ignored.
        if(success) {
            task.service.handler.sendEmptyMessage(2);
        }
    }
}
