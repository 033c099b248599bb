/*
 * Renames a group on a background thread, storing the new name with a "group_" prefix, as
 * PublicGroupCreator does for new groups. The callback gets true on success and false if the
 * rename throws EaseMobException; a null callback is skipped.
 */
package net.solreren.wecare.service;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

final class GroupRenamer implements Runnable {
    final String groupId;
    final String newName;
    final GroupCallback callback;

    GroupRenamer(String groupId, String newName, final GroupCallback callback) {
        this.groupId = groupId;
        this.newName = newName;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            EMGroupManager.getInstance().changeGroupName(groupId, "group_" + newName);

            if (callback != null) callback.onResult(true);
            return;
        } catch (EaseMobException e) {
            e.printStackTrace();
        }

        if (callback != null) callback.onResult(false);
    }
}
