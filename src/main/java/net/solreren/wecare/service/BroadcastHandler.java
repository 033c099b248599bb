/*
 * Turns handler messages into ordered broadcasts sent through the owning ConnectionService. Code 1
 * wraps the position list from msg.obj in a bundle and sends the action update_position. Code 2
 * sends only the action update_watch_data. Any other code is dropped.
 */
package net.solreren.wecare.service;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class BroadcastHandler extends Handler {

    final ConnectionService service;

    BroadcastHandler(ConnectionService connectionService) {
        service = connectionService;
    }

    @Override
    public void handleMessage(Message msg){
        Intent intent = null;
        Bundle bundle = null;
        switch (msg.what) {
            case 1:
                ArrayList list = (ArrayList) msg.obj;
                intent = new Intent();
                bundle = new Bundle();
                // The list is stored under positionlist, so its elements must be Parcelable. The
                // bundle is then nested as the bundle extra.
                bundle.putParcelableArrayList("positionlist", list);
                intent.putExtra("action", "update_position");
                intent.putExtra("bundle", bundle);
                intent.setAction("net.solreren.wecare.broadcast");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                // Both cases share one intent action, category and permission, so receivers tell
                // them apart by the action extra. Only receivers holding the permission get the
                // broadcast.
                service.sendOrderedBroadcast(intent, "net.solreren.wecare.MY_BROADCAST_PERMISSION");
                break;
            case 2:
                intent = new Intent();
                intent.putExtra("action", "update_watch_data");
                intent.setAction("net.solreren.wecare.broadcast");
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                service.sendOrderedBroadcast(intent, "net.solreren.wecare.MY_BROADCAST_PERMISSION");
                break;
            default:
                break;
        }

    }
}
