package net.solreren.wecare.activity;

class ReleaseBindFinishRunnable implements Runnable {

	final UiThreadCallback wrapper;

	ReleaseBindFinishRunnable(UiThreadCallback wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void run() {
		if (this.wrapper.wrapper.activity.loadingDialog != null
				&& this.wrapper.wrapper.activity.loadingDialog.isShowing()) {
			this.wrapper.wrapper.activity.loadingDialog.dismiss();
		}
		// The stored device phone is cleared to null before the activity finishes, whatever the
		// reload result was.
		net.solreren.wecare.bitmap.AppPreferences
				.setDevicePhone(
						this.wrapper.wrapper.activity,
						null);
		this.wrapper.wrapper.activity.finish();
	}
}
