/*
 * Runs on the UI thread after a group is destroyed and tells the listener's activity it was
 * removed from the group.
 */
package net.solreren.wecare.activity;

class GroupDestroyedRunnable implements Runnable {
	final GroupRemoveListener listener;

	GroupDestroyedRunnable(GroupRemoveListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.onRemovedFromGroup();
	}
}
