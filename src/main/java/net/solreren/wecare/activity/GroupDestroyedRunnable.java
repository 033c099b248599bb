package net.solreren.wecare.activity;

class GroupDestroyedRunnable implements Runnable {
	final GroupRemoveListener activity;

	GroupDestroyedRunnable(GroupRemoveListener listener) {
		this.activity = listener;
	}

	@Override
	public void run() {
		// A destroyed group is treated exactly like being removed from it.
		this.activity.activity.onRemovedFromGroup();
	}
}
