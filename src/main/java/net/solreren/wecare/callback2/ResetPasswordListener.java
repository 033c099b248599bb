/*
 * Turns the reset-password reply into a toast and a callback. Result "0" reports success. Anything
 * else shows the localized reason when there is one and reports failure. Nothing is stored
 * locally.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

class ResetPasswordListener implements Response.Listener<JSONObject> {
	final ServerApiClient controller;
	final RequestCallback callback;

	final Context context;


	ResetPasswordListener(ServerApiClient controller,
			RequestCallback callback, Context context) {
		this.controller = controller;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject json) {
		String result = json.optString("result");
		// An absent result gives "", so it counts as failure.
		if ("0".equals(result)) {
			if (callback != null)
				callback.onResult(true, null);
		} else {
			// Blank reasons, including ones of spaces only, skip the toast; the callback below
			// still runs.
			if (!"".equalsIgnoreCase(json.optString("reason").trim())) {
				Toast.makeText(context,
						ErrorMessages.getErrorMessage(context, json.optString("reason")),
						Toast.LENGTH_SHORT).show();
			}
			// On failure the callback gets the raw "reason", not the localized message, and ""
			// when absent. Success passes null.
			if (callback != null)
				callback.onResult(false, json.optString("reason"));	
		}
	}
}
