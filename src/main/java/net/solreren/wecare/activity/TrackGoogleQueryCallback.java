package net.solreren.wecare.activity;

class TrackGoogleQueryCallback implements
		net.solreren.wecare.callback.VerifyCallback {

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
		if (this.activity.progressDialog != null
				&& this.activity.progressDialog.isShowing())
			this.activity.progressDialog.dismiss();
		if (valid) {
			this.activity.showTrack(text);
		}
	}
}
