package com.easemob.chat;

/**
 * Stand-in for the instant-messaging SDK's listener of changes to the logged-in user's groups.
 */
public interface GroupChangeListener {
    /** The logged-in user was removed from the group. */
    void onUserRemoved(String groupId, String groupName);

    /** The group was destroyed. */
    void onGroupDestroy(String groupId, String groupName);
}
