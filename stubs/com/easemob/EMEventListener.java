package com.easemob;

/**
 * Stand-in for the instant-messaging SDK's listener of chat events (new messages, acks).
 */
public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
