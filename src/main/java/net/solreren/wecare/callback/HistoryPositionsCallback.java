package net.solreren.wecare.callback;

/**
 * Callback given a success flag and reason string when invoked.
 */
public interface HistoryPositionsCallback {

	void onResult(boolean success, String reason);
}
