/*
 * Turns the send-message reply into a flag for the callback. Result "0" is success. Anything else
 * shows the localized reason when one is given. No data comes back either way: onResult always
 * gets null as its second argument.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

class SendMessageListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final RequestCallback callback;
	final Context context;
	
	SendMessageListener(ServerApiClient owner, RequestCallback callback, Context context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject response) {
		String result = response.optString("result");
		if ("0".equals(result)) {
			if (callback != null) {
				callback.onResult(true, null);
			}
		} else {
			String reason = response.optString("reason");
			// The trimmed copy is only the test, and the reason is read again for the message. A
			// reason of spaces only gives no toast.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, response.optString("reason")), Toast.LENGTH_SHORT).show();
			}
			if (callback != null) {
				callback.onResult(false, null);
			}
		}
	}
}
