/*
 * Receives the latest-data sync result. Only when the sync succeeds with a non-empty list is that
 * list posted as message code 1 to the service handler, which handles it on its own thread.
 */
package net.solreren.wecare.service;

import android.os.Message;

import java.util.ArrayList;

import net.solreren.wecare.callback.ListCallback;

class PositionCallback implements ListCallback {

    final PositionPollTask task;

    PositionCallback(PositionPollTask positionPollTask) {
        task = positionPollTask;
    }

    @Override
    public void onResult(boolean success, ArrayList list) {
        if(success && list != null && list.size() > 0) {
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = list;
            task.service.handler.sendMessage(msg);
        }
    }
}
