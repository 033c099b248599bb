/*
 * Takes the result of a track query for one date. The loading dialog is closed in every case, only
 * a valid result draws that date's track, and the result text is not read.
 */
package net.solreren.wecare.activity;

class TrackAMapQueryCallback implements net.solreren.wecare.callback.HistoryPositionsCallback {

	final TrackAMapActivity activity;
	final String date;

	TrackAMapQueryCallback(TrackAMapActivity activity, String date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void onResult(boolean valid, String result) {
		if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
			activity.loadingDialog.dismiss();
		}

		if (valid) {
			activity.showTrack(date);
		}
	}
}
