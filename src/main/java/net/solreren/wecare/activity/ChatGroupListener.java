/*
 * Handles group events for the chat screen. User removals are ignored. A destroyed group posts a
 * GroupDestroyFinisher to the UI thread, which closes the chat only if that group is the open one.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.callback.GroupEventListener;

class ChatGroupListener extends GroupEventListener {

    final ChatActivity activity;

    ChatGroupListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserRemoved(final String groupId, String destName) {
        // not handled in this screen
    }

    @Override
    public void onGroupDestroy(final String groupId, String dest) {
        activity.runOnUiThread(new GroupDestroyFinisher(this, groupId));
    }
}
