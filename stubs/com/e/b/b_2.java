// Stand-in for the obfuscated error and usage reporter (an analytics agent): nothing is sent
// anywhere, each call logs what it is given with android.util.Log.
package com.e.b;

import android.content.Context;
import android.util.Log;

public class b_2 {
    private static final String TAG = "Report";

    /** The screen of this context is paused. */
    public static void a(Context context) {
        Log.i(TAG, "pause " + context.getClass().getName());
    }

    /** The screen of this context is resumed. */
    public static void b(Context context) {
        Log.i(TAG, "resume " + context.getClass().getName());
    }

    /** Reports an error message. */
    public static void a(Context context, String message) {
        Log.e(TAG, message);
    }

    /** Reports an exception or a request error. */
    public static void a(Context context, Throwable error) {
        Log.e(TAG, "error in " + context.getClass().getName(), error);
    }
}
