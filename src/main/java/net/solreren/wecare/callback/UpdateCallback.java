package net.solreren.wecare.callback;

public interface UpdateCallback {

	void onResult(boolean success, String reason);
}
