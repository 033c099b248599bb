/*
 * UI-thread step for a user removal event, which calls the activity's group removal handler.
 */
package net.solreren.wecare.activity;

class GroupRemovedRunnable implements Runnable {
	final GroupRemoveListener listener;

	GroupRemovedRunnable(GroupRemoveListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		this.listener.activity.onRemovedFromGroup();
	}
}
