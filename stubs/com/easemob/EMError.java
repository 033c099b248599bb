package com.easemob;

/**
 * Stand-in for the instant-messaging SDK's error codes that the app tells apart.
 */
public class EMError {
    /** Disconnected because the same account logged in on another device. */
    public static final int CONNECTION_CONFLICT = 301;
}
