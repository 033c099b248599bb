package net.solreren.wecare.callback;

/**
 * One-method callback handed a success flag and reason text.
 */
public interface PhoneEditCallback {

	void onResult(boolean success, String reason);
}
