/*
 * Parses the bind reply and, on success, schedules itself on a new Timer of the owning client, so
 * one object serves as both reply handler and repeating task. The bind callback and timer are
 * stored on ServerApiClient, whose handler receives every tick.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.Timer;
import java.util.TimerTask;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

/**
 * Reply to bind2 and rebind2. On "0" the server has texted the watch, and the client asks
 * query-bind for the watch phone every POLL_PERIOD ms until the watch has answered (see
 * QueryBindListener); the callback is called then. This object is the timer task: each tick is
 * handed to the main thread through the client's BindPollHandler.
 */
class BindListener extends TimerTask implements Response.Listener<JSONObject> {
	/**
	 * First tick comes 3000 ms after scheduling, then one every 3000 ms.
	 */
	static final long POLL_PERIOD = 3000;

	final ServerApiClient owner;
	final String countryCode;
	final String phone;
	final Context context;
	final RequestCallback callback;

	BindListener(ServerApiClient owner, String countryCode, String phone, Context context, RequestCallback callback) {
		this.owner = owner;
		this.countryCode = countryCode;
		this.phone = phone;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		String result = response.optString("result");
		if ("0".equals(result)) {
			// Cancels any earlier poll first, so only one bind poll runs per client and the new
			// callback replaces the old one.
			owner.stopTimer();
			owner.bindCallback = callback;
			owner.timer = new Timer();
			// A TimerTask can be scheduled only once, so a second "0" reply reaching the same
			// instance throws IllegalStateException; each bind request needs its own listener.
			owner.timer.schedule(this, POLL_PERIOD, POLL_PERIOD);
		} else {
			String reason = response.optString("reason");
			// optString gives "" for a missing reason, so an absent or blank reason shows no toast
			// and never throws.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
			}
			if (callback != null) {
				// The reason is passed as null, so callers learn only that the request failed.
				callback.onResult(false, null);
			}
		}
	}

	@Override
	public void run() {
		// run executes on the Timer's background thread. Posting message 0 with this object moves
		// the work to the handler's thread.
		owner.handler.obtainMessage(0, this).sendToTarget();
	}
}
