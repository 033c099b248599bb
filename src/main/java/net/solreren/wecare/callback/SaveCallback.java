package net.solreren.wecare.callback;

public interface SaveCallback {

	void onResult(boolean success, String reason);
}
