package net.solreren.wecare.activity;

class ReleaseBindServiceCallback implements net.solreren.wecare.service.GroupCallback {

	final ReleaseBindActivity activity;

	ReleaseBindServiceCallback(ReleaseBindActivity activity) {
		this.activity = activity;
	}

	/**
	 * The result is ignored; any object, including null, is accepted.
	 */
	@Override
	public void onResult(Object object) {
	}
}
