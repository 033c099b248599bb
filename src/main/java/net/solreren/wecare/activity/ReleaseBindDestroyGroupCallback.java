/*
 * Group callback tied to a ReleaseBindActivity; onResult ignores the object it receives and
 * changes no state.
 */
package net.solreren.wecare.activity;

class ReleaseBindDestroyGroupCallback implements net.solreren.wecare.service.GroupCallback {

	final ReleaseBindActivity activity;

	ReleaseBindDestroyGroupCallback(ReleaseBindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(Object object) {
	}
}
