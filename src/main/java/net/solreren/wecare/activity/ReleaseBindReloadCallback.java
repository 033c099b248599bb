package net.solreren.wecare.activity;

class ReleaseBindReloadCallback implements net.solreren.wecare.callback.LoginCallback {

	final ReleaseBindCallback parent;

	ReleaseBindReloadCallback(ReleaseBindCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		// The reload result is ignored; finishing is posted to the UI thread either way.
		parent.activity.runOnUiThread(new ReleaseBindFinishRunnable(this));
	}
}
