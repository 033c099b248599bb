package net.solreren.wecare.callback;

/**
 * Callback interface that reports a success flag and a reason.
 */
public interface PasswordChangeCallback {

	void onResult(boolean success, String reason);
}
