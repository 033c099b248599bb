package net.solreren.wecare.callback;

public interface VerifyCallback {

	void onResult(boolean success, String reason);
}
