/*
 * Reports a login outcome as a success flag and a reason string.
 */
package net.solreren.wecare.callback;

public interface LoginCallback {

	void onResult(boolean success, String reason);
}
