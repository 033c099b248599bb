package net.solreren.wecare.service;

import android.util.Log;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.concurrent.TimeUnit;

/**
 * Retries every 100 ms with no limit. The loop exits only once a group is returned, so a lasting
 * failure keeps the thread running forever.
 */
final class PublicGroupCreator implements Runnable {
    final String groupName;
    final String[] members;
    final GroupCallback callback;

    PublicGroupCreator(String groupName, String[] members, final GroupCallback callback) {
        this.groupName = groupName;
        this.members = members;
        this.callback = callback;
    }

    @Override
    public void run() {
        // Creating a public group blocks, so it runs on its own thread and is retried until it succeeds
        EMGroup group = null;
        while (true) {
            try {
                // Arguments: group name, description, initial members, whether members may invite others
                group = EMGroupManager.getInstance().createPublicGroup("group_" + groupName,"group_"+groupName, members, false);
                if (group != null) {
                    Log.i("dddd","groupid:"+group.getGroupId());
                    break;
                }
                Log.i("dddd","emgroup null");
            } catch (EaseMobException e) {
                e.printStackTrace();
            }
            try {
                // An interrupt is only logged; the loop continues.
                TimeUnit.MILLISECONDS.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        if (callback != null) {
            // group is always non-null here, so the callback receives the new group id.
            callback.onResult(group == null ? null : group.getGroupId());
        }
    }
}
