/*
 * Removes one user from a group in a blocking call, and is meant for a background thread. A
 * non-null callback receives true on success and false on EaseMobException; other runtime
 * exceptions leave run without calling it.
 */
package net.solreren.wecare.service;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

final class GroupMemberRemover implements Runnable {
    final String groupId;
    final String memberId;
    final GroupCallback callback;

    GroupMemberRemover(String groupId, String memberId, final GroupCallback callback) {
        this.groupId = groupId;
        this.memberId = memberId;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().removeUserFromGroup(groupId, memberId);

            if (callback != null) callback.onResult(true);
            return;
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

        if (callback != null) callback.onResult(false);
    }
}
