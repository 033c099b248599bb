package net.solreren.wecare.callback;

/**
 * Callback with a success flag and a reason, possibly null.
 */
public interface RequestCallback {

	void onResult(boolean success, String reason);
}
