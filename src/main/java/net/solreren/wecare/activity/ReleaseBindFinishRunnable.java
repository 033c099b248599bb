package net.solreren.wecare.activity;

class ReleaseBindFinishRunnable implements Runnable {

	final ReleaseBindReloadCallback parent;

	ReleaseBindFinishRunnable(ReleaseBindReloadCallback parent) {
		this.parent = parent;
	}

	@Override
	public void run() {
		if (this.parent.parent.activity.loadingDialog != null
				&& this.parent.parent.activity.loadingDialog.isShowing()) {
			this.parent.parent.activity.loadingDialog.dismiss();
		}
		// The stored device phone is cleared to null before the activity finishes, whatever the
		// reload result was.
		net.solreren.wecare.bitmap.AppPreferences
				.setDevicePhone(
						this.parent.parent.activity,
						null);
		this.parent.parent.activity.finish();
	}
}
