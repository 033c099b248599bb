/*
 * One shared instance is made when the class loads. logout clears the stored chat password through
 * AppPreferences, using the context EaseSdkHelper holds, so that helper must be set up before
 * logout runs.
 */
package net.solreren.wecare.easemod.util;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.easemod.core.EaseSdkHelper;

/**
 * The chat account stored on the phone: the sign-up phone logs in to the chat service with the
 * password the app server hands out at login.
 */
public class EaseAccountManager {

    private static final EaseAccountManager INSTANCE = new EaseAccountManager();

    public static EaseAccountManager getInstance() {
        return INSTANCE;
    }

    /** Forgets the chat password; the next login to the app server stores it again. */
    public void logout() {
        AppPreferences.setImgroupPassword(EaseSdkHelper.getInstance().getContext(), null);
    }
}
