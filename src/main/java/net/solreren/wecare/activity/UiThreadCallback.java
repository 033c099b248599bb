/*
 * Takes the device reload result for ReleaseBindCallback and, without reading success or message,
 * runs ReleaseBindFinishRunnable on the activity's UI thread.
 */
package net.solreren.wecare.activity;

class UiThreadCallback implements net.solreren.wecare.callback.RequestCallback {

	final ReleaseBindCallback wrapper;

	UiThreadCallback(ReleaseBindCallback wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		wrapper.activity.runOnUiThread(new ReleaseBindFinishRunnable(this));
	}
}
