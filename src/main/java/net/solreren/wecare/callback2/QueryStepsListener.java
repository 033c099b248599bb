/*
 * Passes the query-step reply straight to the callback without touching stored data; success means
 * result "0".
 */
package net.solreren.wecare.callback2;

import com.android.volley.Response;

import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

/**
 * Reply to query-step: the callback gets the day list ([{"stepdate", "cnt"}, ...]) as JSON text,
 * an empty list when the reply has none.
 */
class QueryStepsListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final RequestCallback callback;

	QueryStepsListener(ServerApiClient owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		if (callback != null) {
			// The "[]" fallback covers only a missing key. The text is passed even on failure, so
			// the flag decides whether it means anything. With a null callback the reply is
			// dropped.
			callback.onResult("0".equals(response.optString("result")), response.optString("steplist", "[]"));
		}
	}
}
