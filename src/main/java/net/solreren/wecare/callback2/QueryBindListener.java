/*
 * Handles each reply of the bind polling that ServerApiClient drives on its timer, reading and
 * updating the owner's timer, timerCount and bindCallback. Both ending paths call stopTimer before
 * the local store or the callback is touched. The timer check at the top is what keeps late
 * replies from counting again or calling back twice.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;

import org.json.JSONObject;

/**
 * Reply to one query-bind of the bind polling. "0" means the watch has answered: polling stops, the
 * device list in the reply is stored and the listener gets the imei. Any other reply counts as one
 * more unanswered ask; past POLL_LIMIT asks polling gives up.
 */
class QueryBindListener implements Response.Listener<JSONObject> {
	// 40 asks, 3 s apart: the watch has two minutes to answer
	static final int POLL_LIMIT = 40;

	final ServerApiClient owner;
	final Context context;
	final String phone;

	QueryBindListener(ServerApiClient owner, Context context, String phone) {
		this.owner = owner;
		this.context = context;
		this.phone = phone;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		// A reply that arrives after polling stopped (answered, given up or cancelled) is dropped.
		if (owner.timer == null) {
			return;
		}
		String result = response.optString("result");
		if ("0".equals(result)) {
			owner.stopTimer();
			// The device list is parsed under the sign-up phone from the preferences, not the
			// phone field, and is stored before the callback gets the imei.
			owner.parseBindingData(context, response, AppPreferences.getSignUpPhone(context));
			if (owner.bindCallback != null) {
				owner.bindCallback.onResult(true, response.optString("imei"));
			}
		} else if (++owner.timerCount >= POLL_LIMIT) {
			owner.stopTimer();
			String reason = response.optString("reason");
			// A blank or absent reason gives no toast, but the callback still gets false.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
			}
			if (owner.bindCallback != null) {
				owner.bindCallback.onResult(false, null);
			}
		}
	}
}
