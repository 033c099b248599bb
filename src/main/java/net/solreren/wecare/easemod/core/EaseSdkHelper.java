/*
 * initSdk is guarded, so repeat calls return at once.
 */
package net.solreren.wecare.easemod.core;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

import net.solreren.wecare.easemod.support.EaseMessageFormatter;
import net.solreren.wecare.easemod.support.EaseMessageNotifier;
import net.solreren.wecare.easemod.support.EaseOptionsProvider;

/**
 * The app's base over the instant-messaging SDK, one per process (getInstance is the last one
 * made). initSdk starts the SDK, builds the options and the notifier through the factory methods
 * a subclass fills in, and listens to the connection (a login elsewhere ends in
 * handleConnectionConflict) and to the user's groups.
 */
public abstract class EaseSdkHelper {

    /**
     * Each constructor call sets this field, so a second helper replaces the first. The field
     * stays null until a helper is built.
     */
    private static EaseSdkHelper instance;

    public Context appContext;
    public EaseOptionsProvider optionsProvider;
    private EaseMessageNotifier notifier;
    /**
     * Set only after every step has finished. If a step throws, it stays false and a later call
     * starts over.
     */
    private boolean sdkInited;

    protected EaseSdkHelper() {
        instance = this;
    }

    public static EaseSdkHelper getInstance() {
        return instance;
    }

    /** Runs once; true when the SDK is ready. */
    public synchronized boolean initSdk(Context context) {
        if (sdkInited) {
            return true;
        }
        appContext = context;
        EMChat.getInstance().init(context);
        // Created before initChatOptions so a subclass override can read optionsProvider.
        optionsProvider = createOptionsProvider();
        initChatOptions();
        notifier = createNotifier();
        // The formatter is built once, here, and kept by the notifier.
        notifier.init(context, createMessageFormatter());
        // Listeners come last because GroupLeaveListener calls getNotifier().reset(). Registered
        // earlier, a group event could find the notifier still null.
        initListeners();
        sdkInited = true;
        return true;
    }

    /** Sets the SDK's chat options; the base sets none. */
    protected void initChatOptions() {
    }

    /** Registers the connection and group listeners. */
    protected void initListeners() {
        EMChatManager.getInstance().addConnectionListener(new ConnectionConflictListener(this));
        EMGroupManager.getInstance().addGroupChangeListener(new GroupLeaveListener(this));
    }

    /** Leaves the chat service; the callback hears the outcome. */
    public void logout(boolean unbindDeviceToken, EMCallBack callback) {
        // The SDK reports the outcome to the callback, for example an EaseLogoutCallback wrapping
        // the caller's own.
        EMChatManager.getInstance().logout(callback);
    }

    protected abstract EaseMessageFormatter createMessageFormatter();

    protected abstract EaseOptionsProvider createOptionsProvider();

    protected abstract EaseMessageNotifier createNotifier();

    /** The account logged in on another device, which ended this connection. */
    protected abstract void handleConnectionConflict();

    /** The connection to the chat service is up again. */
    protected abstract void onConnected();

    public EaseOptionsProvider getOptionsProvider() {
        return optionsProvider;
    }

    public EaseMessageNotifier getNotifier() {
        return notifier;
    }

    public Context getContext() {
        return appContext;
    }
}
