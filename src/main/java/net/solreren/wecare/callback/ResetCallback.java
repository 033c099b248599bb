package net.solreren.wecare.callback;

public interface ResetCallback {

	void onResult(boolean success, String reason);
}
