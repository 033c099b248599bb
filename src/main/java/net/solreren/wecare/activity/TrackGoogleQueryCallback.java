package net.solreren.wecare.activity;

class TrackGoogleQueryCallback implements
		net.solreren.wecare.callback.HistoryPositionsCallback {

	final TrackGoogleMapActivity activity;
	final String text;

	TrackGoogleQueryCallback(TrackGoogleMapActivity activity,
			String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onResult(boolean valid, String result) {
		// The dialog closes whatever the outcome; only a valid result shows the track for text,
		// and result is unused.
		if (this.activity.loadingDialog != null
				&& this.activity.loadingDialog.isShowing())
			this.activity.loadingDialog.dismiss();
		if (valid) {
			this.activity.showTrack(text);
		}
	}
}
