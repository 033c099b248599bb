/*
 * Reports any network failure of the version check as message 3, which reaches the callback.
 */
package net.solreren.wecare.update;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class UpdateErrorListener implements Response.ErrorListener {
	final UpdateChecker checker;
	UpdateErrorListener(UpdateChecker checker){
		this.checker=checker;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		checker.handler.sendEmptyMessage(3);
	}
}
