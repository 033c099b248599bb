package net.solreren.wecare.callback;

/**
 * One-method callback that takes a success flag and reason.
 */
public interface UnbindCallback {

	void onResult(boolean success, String reason);
}
