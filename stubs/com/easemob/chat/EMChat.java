package com.easemob.chat;

import android.content.Context;

/**
 * Stand-in for the instant-messaging SDK's entry point, set up once by the app.
 */
public class EMChat {
    private static final EMChat INSTANCE = new EMChat();

    Context context;

    public static EMChat getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the SDK in the app; command messages are broadcast to this context's package. A start
     * in another application object (a new process) begins without the listeners of the one before.
     */
    public void init(Context context) {
        Context application = context.getApplicationContext();
        if (this.context != null && this.context != application) {
            EMChatManager.getInstance().clearListeners();
            EMGroupManager.getInstance().clearListeners();
        }
        this.context = application;
    }

    /** The app is ready for events. The stand-in delivers events at once, so it holds none back. */
    public void setAppInited() {
    }

    /** Log in again on the next start. The stand-in keeps no login across starts. */
    public void setAutoLogin(boolean autoLogin) {
    }
}
