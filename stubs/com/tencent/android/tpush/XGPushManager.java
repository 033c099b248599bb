package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push SDK's entry point. Registering an account answers at once, broadcast to
 * the app's push receiver (an XGPushBaseReceiver registered for XGPushBaseReceiver.ACTION_FEEDBACK).
 */
public class XGPushManager {
    public static void registerPush(Context context, String account) {
        // The account is ignored here; the push SDK binds it to the device.
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName()));
    }
}
