package com.tencent.android.tpush;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Stand-in for the push SDK's entry point. Registering an account answers at once with this
 * device's token, broadcast to the app's push receiver (an XGPushBaseReceiver registered for
 * XGPushBaseReceiver.ACTION_FEEDBACK).
 */
public class XGPushManager {
    private static final String TOKEN = UUID.randomUUID().toString().replace("-", "");

    public static void registerPush(Context context, String account) {
        context.sendBroadcast(new Intent(XGPushBaseReceiver.ACTION_FEEDBACK).setPackage(context.getPackageName())
                .putExtra(XGPushBaseReceiver.EXTRA_TOKEN, TOKEN));
    }
}
