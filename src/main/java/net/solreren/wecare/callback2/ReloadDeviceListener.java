/*
 * On success the whole reply goes to the owner's parseBindingData under the sign-up phone, then
 * the callback is told. On failure the localized reason is shown if there is one and false is
 * reported. The callback never gets data, only the flag and null.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

/**
 * Reply to reloaddevice: the stored devices, phone books and fences are replaced by the lists in
 * the reply, as after login.
 */
class ReloadDeviceListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	final RequestCallback callback;

	ReloadDeviceListener(ServerApiClient owner, Context context, RequestCallback callback) {
		this.owner = owner;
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
			// Stored data changes before the callback runs, so a caller that refreshes its screens
			// in onResult sees the new lists.
			owner.parseBindingData(context, response, AppPreferences.getSignUpPhone(context));
			if (callback != null) {
				callback.onResult(true, null);
			}
		} else {
			String reason = response.optString("reason");
			// Trimmed so that a reason of only spaces gives no toast.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
			}
			if (callback != null) {
				callback.onResult(false, null);
			}
		}
	}
}
