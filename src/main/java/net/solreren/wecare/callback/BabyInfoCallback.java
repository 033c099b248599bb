/*
 * One-method callback handed a success flag and a reason string.
 */
package net.solreren.wecare.callback;

public interface BabyInfoCallback {

	void onResult(boolean success, String reason);
}
