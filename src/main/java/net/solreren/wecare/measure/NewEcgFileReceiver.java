/*
 * Broadcast receiver that reloads the heart-rate record list of the fragment it was built with
 * whenever a registered broadcast arrives.
 */
package net.solreren.wecare.measure;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class NewEcgFileReceiver extends BroadcastReceiver {
    final HeartRateListFragment fragment;

    NewEcgFileReceiver(HeartRateListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        fragment.reloadRecords();
    }
}
