/*
 * Single-method callback that receives an integer result code through onResult.
 */
package net.solreren.wecare.update;

public interface UpdateCallback {
	public void onResult(int res);
}
