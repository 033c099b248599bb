package com.easemob.util;

import android.util.Log;

/**
 * Stand-in for the instant-messaging SDK's logger: hands on to Android's log.
 */
public class EMLog {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
