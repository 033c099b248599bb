package net.solreren.wecare.callback;

public interface DeleteCallback {

	void onResult(boolean success, String reason);
}
