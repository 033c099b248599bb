/*
 * Reports a registration outcome as a success flag and a reason string.
 */
package net.solreren.wecare.callback;

public interface RegisterCallback {

	void onResult(boolean success, String reason);
}
