/*
 * Forwards the SDK's connection events to the EaseSdkHelper that registered this listener.
 */
package net.solreren.wecare.easemod.core;

import com.easemob.EMConnectionListener;
import com.easemob.EMError;

/**
 * The connection to the chat service: a reconnect completes the sync, a conflict (the account
 * logged in elsewhere) goes to handleConnectionConflict; other disconnects wait for the SDK to
 * reconnect.
 */
class ConnectionConflictListener implements EMConnectionListener {

    final EaseSdkHelper helper;

    ConnectionConflictListener(EaseSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onConnected() {
        helper.onConnected();
    }

    @Override
    public void onDisconnected(int error) {
        // Only a conflict is acted on here; any other error code does nothing.
        if (error == EMError.CONNECTION_CONFLICT) {
            helper.handleConnectionConflict();
        }
    }
}
