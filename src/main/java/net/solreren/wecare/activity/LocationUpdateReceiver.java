/*
 * Receives app broadcasts for LocationActivity. When the "action" string extra equals
 * "update_position", it passes the Parcelable position list from the "bundle" extra to
 * onPositionsReceived; the Intent's own action is not checked.
 */
package net.solreren.wecare.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import net.solreren.wecare.bean.Position;
import net.solreren.wecare.receiver.WecareReceiver;

class LocationUpdateReceiver extends WecareReceiver {

    final LocationActivity activity;

    LocationUpdateReceiver(LocationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String broadcastAction = intent.getStringExtra("action");

            if ("update_position".equals(broadcastAction)) {
                Bundle bundle = intent.getBundleExtra("bundle");
                if (bundle != null) {
                    // The list is null when the bundle has no "positionlist", and it is passed on
                    // unchecked.
                    ArrayList<Position> positionList = bundle.getParcelableArrayList("positionlist");
                    activity.onPositionsReceived(positionList);
                }
            }
        }
    }
}
