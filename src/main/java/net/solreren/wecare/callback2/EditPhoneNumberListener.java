/*
 * Handles the edit-phone-number reply without writing any local data. A "result" of "0" reports
 * true together with the reply's "sms" value. Anything else shows the mapped reason when it is not
 * blank and reports false with null.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.PhoneEditCallback;

import org.json.JSONObject;

class EditPhoneNumberListener implements Response.Listener<JSONObject> {
	final ServerApiClient controller;
	final PhoneEditCallback callback;
	final Context context;


	EditPhoneNumberListener(ServerApiClient controller,
			PhoneEditCallback callback, Context context) {
		this.controller = controller;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject json) {
		// Only the exact string "0" is success. A missing result becomes "" and fails.
		String result = json.optString("result");
		if ("0".equals(result)) {
			// optString gives "" rather than null when "sms" is absent, so success can hand the
			// callback an empty string.
			String sms = json.optString("sms");
			if (callback != null)
				callback.onResult(true, sms);
		} else {
			// A blank reason shows no toast, but the callback still gets false.
			if (!"".equalsIgnoreCase(json.optString("reason").trim())) {
				Toast.makeText(context,
						ErrorMessages.getErrorMessage(context, json.optString("reason")),
						Toast.LENGTH_SHORT).show();
			}
			if (callback != null)
				callback.onResult(false, null);
		}
	}
}
