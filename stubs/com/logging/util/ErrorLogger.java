// Stand-in for the error logging library: logs the message with android.util.Log.
package com.logging.util;

import android.content.Context;
import android.util.Log;

public class ErrorLogger {

    public static void log(Context context, String message) {
        Log.e("ErrorLogger", context.getClass().getName() + ": " + message);
    }
}
