package com.easemob;

/**
 * Stand-in for the instant-messaging SDK's listener of the connection to the chat service.
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
