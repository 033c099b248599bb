package net.solreren.wecare.activity;

class ReleaseBindAltServiceCallback implements
		net.solreren.wecare.service.GroupCallback {

	final ReleaseBindActivity activity;

	ReleaseBindAltServiceCallback(ReleaseBindActivity activity) {
		this.activity = activity;
	}

	/**
	 * Nothing happens here; the passed object, null or not, is unused.
	 */
	@Override
	public void onResult(Object object) {
	}
}
