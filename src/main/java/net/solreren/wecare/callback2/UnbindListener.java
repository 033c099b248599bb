/*
 * Maps the unbind2 reply to a flag and one string; nothing is stored locally and no toast is shown
 * here.
 */
package net.solreren.wecare.callback2;

import com.android.volley.Response;

import net.solreren.wecare.callback.UnbindCallback;

import org.json.JSONObject;

/**
 * Reply to unbind2: the callback gets the text to send to the watch ("sms") on success and the
 * server's reason otherwise; the caller shows the reason.
 */
class UnbindListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final UnbindCallback callback;

	UnbindListener(ServerApiClient owner, UnbindCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		boolean success = "0".equals(response.optString("result"));
		if (callback != null) {
			// Example: a reply without "result" counts as failure and passes reason, which is ""
			// if that is absent too.
			callback.onResult(success, response.optString(success ? "sms" : "reason"));
		}
	}
}
