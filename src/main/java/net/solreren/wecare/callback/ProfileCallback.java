package net.solreren.wecare.callback;

public interface ProfileCallback {

	void onResult(boolean success, String reason);
}
