/*
 * Swaps one group member for another by removing the old user and then adding the new one, both as
 * blocking calls. If removal throws, the add is skipped; if the add throws, the old user is
 * already gone. A non-null callback gets true only when both succeed.
 */
package net.solreren.wecare.service;

import com.easemob.chat.EMGroupManager;

final class GroupMemberReplacer implements Runnable {
    final String groupId;
    final String oldMemberId;
    final String newMemberId;
    final GroupCallback callback;

    GroupMemberReplacer(String groupId, String oldMemberId, String newMemberId, final GroupCallback callback) {
        this.groupId = groupId;
        this.oldMemberId = oldMemberId;
        this.newMemberId = newMemberId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().removeUserFromGroup(groupId, oldMemberId);
            EMGroupManager.getInstance().addUsersToGroup(groupId, new String[]{newMemberId});

            if (callback != null) callback.onResult(true);
            return;
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (callback != null) callback.onResult(false);
    }
}
