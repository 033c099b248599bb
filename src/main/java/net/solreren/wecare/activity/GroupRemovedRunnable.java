package net.solreren.wecare.activity;

class GroupRemovedRunnable implements Runnable {
	final GroupRemoveListener activity;

	GroupRemovedRunnable(GroupRemoveListener listener) {
		this.activity = listener;
	}

	@Override
	public void run() {
		// The group id and name are not passed on, as with a destroyed group.
		this.activity.activity.onRemovedFromGroup();
	}
}
