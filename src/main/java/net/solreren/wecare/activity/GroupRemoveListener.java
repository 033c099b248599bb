/*
 * Turns group destroy events and user removal events from the chat library into the same activity
 * call. Each event is posted to the UI thread through its own runnable.
 */
package net.solreren.wecare.activity;

import com.easemob.chat.GroupReomveListener;

class GroupRemoveListener extends GroupReomveListener {
	final BaseActivity activity;

	GroupRemoveListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGroupDestroy(String groupId, String groupName) {
		this.activity.runOnUiThread(new GroupDestroyedRunnable(this));
	}

	@Override
	public void onUserRemoved(String groupId, String groupName) {
		this.activity.runOnUiThread(new GroupRemovedRunnable(this));
	}
}
