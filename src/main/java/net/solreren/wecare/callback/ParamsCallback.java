package net.solreren.wecare.callback;

/**
 * One-method callback receiving a success flag and a reason.
 */
public interface ParamsCallback {

	void onResult(boolean success, String reason);
}
