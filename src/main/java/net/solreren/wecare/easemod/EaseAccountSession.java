/*
 * Holds per-login chat session state: a logged-in flag, the current user and a contact list.
 * clearSession drops the user and logs out through the account manager.
 */
package net.solreren.wecare.easemod;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.easemod.domain.User;
import net.solreren.wecare.easemod.util.EaseAccountManager;

public class EaseAccountSession {
    protected Context context = null;
    private boolean initialized = false;
    private boolean loggedIn = false;
    private User currentUser;

    private List contactList;

    synchronized void clearSession() {
        loggedIn = false;
        currentUser = null;
        EaseAccountManager.getInstance().logout();
    }

    public synchronized boolean initContacts(Context context) {
        if (!initialized) {
            // The list is created only on the first call. Later calls keep the existing list and
            // still return true.
            contactList = new ArrayList();
            initialized = true;
        }
        return true;
    }


}
