/*
 * Every reply is logged at info level under the tag "dddd" before the callback runs. A single
 * success flag then picks which key is read.
 */
package net.solreren.wecare.callback2;

import android.util.Log;

import com.android.volley.Response;

import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

/**
 * Reply to phone-sync-sms, transms and imgroup: the callback gets whether the server took the
 * request, with the text to send to the watch ("sms") on success and the server's reason
 * otherwise. The callers send that text themselves where the watch takes commands only by SMS.
 */
class SmsOrReasonListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final RequestCallback callback;

	SmsOrReasonListener(ServerApiClient owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		// Uses toString of the whole reply, so the log line holds every field the server sent.
		Log.i("dddd", response.toString());
		boolean success = "0".equals(response.optString("result"));
		if (callback != null) {
			// Example: {"result":"0","sms":"abc"} gives true and "abc". {"result":"1"} gives false
			// and "", since reason is absent.
			callback.onResult(success, response.optString(success ? "sms" : "reason"));
		}
	}
}
