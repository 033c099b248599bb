/*
 * A single shared holder that forwards reset to the notifier of the current EaseSdkHelper.
 */
package net.solreren.wecare.easemod.manager;

import net.solreren.wecare.easemod.core.EaseSdkHelper;

/**
 * The state the app keeps about the chat SDK between logins.
 */
public class EaseSdkManager {

    private static final EaseSdkManager INSTANCE = new EaseSdkManager();

    public static EaseSdkManager getInstance() {
        return INSTANCE;
    }

    /** After a logout: the notifier forgets the unread messages and removes its notification. */
    public void reset() {
        // Needs a helper built and initSdk run. Before that, getInstance or getNotifier returns
        // null.
        EaseSdkHelper.getInstance().getNotifier().reset();
    }
}
