package net.solreren.wecare.callback2;

import com.a.a.y;

import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

/**
 * Reply to query-step: the callback gets the day list ([{"stepdate", "cnt"}, ...]) as JSON text,
 * an empty list when the reply has none.
 */
class StepListCallback implements y {
	final ServerApiClient owner;
	final RequestCallback callback;

	StepListCallback(ServerApiClient owner, RequestCallback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void a(Object arg0) {
		handleResponse((JSONObject) arg0);
	}

	public void handleResponse(JSONObject response) {
		if (callback != null) {
			callback.onResult("0".equals(response.optString("result")), response.optString("steplist", "[]"));
		}
	}
}
