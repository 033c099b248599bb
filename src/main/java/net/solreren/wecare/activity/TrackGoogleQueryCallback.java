package net.solreren.wecare.activity;

class TrackGoogleQueryCallback implements
		net.solreren.wecare.callback.HistoryPositionsCallback {

	final TrackGoogleMapActivity activity;
	final String date;

	TrackGoogleQueryCallback(TrackGoogleMapActivity activity,
			String date) {
		this.activity = activity;
		this.date = date;
	}

	@Override
	public void onResult(boolean valid, String result) {
		// The dialog closes whatever the outcome; only a valid result shows the track for date,
		// and result is unused.
		if (this.activity.loadingDialog != null
				&& this.activity.loadingDialog.isShowing())
			this.activity.loadingDialog.dismiss();
		if (valid) {
			this.activity.showTrack(date);
		}
	}
}
