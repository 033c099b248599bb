/*
 * Handles the reply to deleting a range (a circle). On "result" "0" it removes the circle with the
 * captured circleId from the local CircleRepository and reports true with null. Otherwise it shows
 * the mapped reason when that is not blank and reports false with null. The repository is shared
 * through the ServerApiClient.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.ObjectCallback;
import net.solreren.wecare.service.CircleRepository;

import org.json.JSONObject;

class DeleteRangeListener implements Response.Listener<JSONObject> {
	final ServerApiClient controller;
	/**
	 * circleId comes from the request, because the reply does not name which circle was removed.
	 */
	final long circleId;
	final ObjectCallback callback;

	final Context context;

	DeleteRangeListener(ServerApiClient controller, long circleId, Context context, ObjectCallback callback) {
		this.controller = controller;
		this.circleId = circleId;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject json) {
		// A missing result reads as "" and takes the failure branch.
		String result = json.optString("result");
		if ("0".equals(result)) {
			// A circleId of 0 skips the local delete but still reports success.
			if (circleId != 0) {
				// The store is created lazily and kept on the controller for later handlers.
				if (controller.circleStore == null)
					controller.circleStore = new CircleRepository(context);
				
				controller.circleStore.deleteById(circleId);
			}
			
			if (callback != null)
				callback.onResult(true, null);
		} else {
			// A trimmed empty reason shows no toast. The failure callback below runs either way.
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
