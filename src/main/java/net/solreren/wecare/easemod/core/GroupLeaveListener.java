/*
 * Resets the helper's notifier whenever the user stops belonging to a group.
 */
package net.solreren.wecare.easemod.core;

import net.solreren.wecare.callback.GroupEventListener;

/**
 * The user left a group (removed, or the group destroyed): the notification of its messages
 * would open a chat that is gone, so the notifier is reset.
 */
class GroupLeaveListener extends GroupEventListener {

    final EaseSdkHelper helper;

    GroupLeaveListener(EaseSdkHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onUserRemoved(String groupId, String groupName) {
        // The reset covers the whole notifier, not only the chat of groupId.
        helper.getNotifier().reset();
    }

    @Override
    public void onGroupDestroy(String groupId, String groupName) {
        helper.getNotifier().reset();
    }
}
