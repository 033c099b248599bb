/*
 * Reports an asynchronous result as a success flag plus an untyped object.
 */
package net.solreren.wecare.callback;

public interface ObjectCallback {

	void onResult(boolean success, Object object);
}
