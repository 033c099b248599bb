package net.solreren.wecare.callback;

public interface ContactCallback {

	void onResult(boolean success, String reason);
}
