package net.solreren.wecare.callback2;

import com.a.a.y;

import net.solreren.wecare.callback.UnbindCallback;

import org.json.JSONObject;

/**
 * Reply to unbind2: the callback gets the text to send to the watch ("sms") on success and the
 * server's reason otherwise; the caller shows the reason.
 */
class SmsResultCallback implements y {
	final ServerApiClient owner;
	final UnbindCallback callback;

	SmsResultCallback(ServerApiClient owner, UnbindCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void a(Object arg0) {
		handleResponse((JSONObject) arg0);
	}

	public void handleResponse(JSONObject response) {
		boolean success = "0".equals(response.optString("result"));
		if (callback != null) {
			callback.onResult(success, response.optString(success ? "sms" : "reason"));
		}
	}
}
