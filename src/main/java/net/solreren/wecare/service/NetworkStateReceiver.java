/*
 * Ignores the broadcast's contents and asks ConnectivityManager afresh through updateConnected, on
 * the main thread where receivers run.
 */
package net.solreren.wecare.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps ConnectionService.isConnected in step with the network.
 */
class NetworkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectionService.updateConnected(context);
    }
}
