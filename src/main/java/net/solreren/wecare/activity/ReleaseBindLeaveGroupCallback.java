/*
 * Group callback tied to a ReleaseBindActivity whose onResult ignores its argument and changes no
 * state.
 */
package net.solreren.wecare.activity;

class ReleaseBindLeaveGroupCallback implements
		net.solreren.wecare.service.GroupCallback {

	final ReleaseBindActivity activity;

	ReleaseBindLeaveGroupCallback(ReleaseBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
	}
}
