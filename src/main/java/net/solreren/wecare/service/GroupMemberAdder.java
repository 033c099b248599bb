/*
 * Adds several users to a group in one blocking group-manager call, and is meant to run on its own
 * thread. The callback, if not null, receives true after the call returns and false when it throws
 * any exception.
 */
package net.solreren.wecare.service;

import com.easemob.chat.EMGroupManager;

final class GroupMemberAdder implements Runnable {
    final String groupId;
    final String[] memberIds;
    final GroupCallback callback;

    GroupMemberAdder(String groupId, String[] memberIds, final GroupCallback callback) {
        this.groupId = groupId;
        this.memberIds = memberIds;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // Adds the given user names to the group
            EMGroupManager.getInstance().addUsersToGroup(groupId, memberIds);

            if (callback != null) callback.onResult(true);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) callback.onResult(false);
    }
}
