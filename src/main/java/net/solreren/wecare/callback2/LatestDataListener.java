/*
 * Handles the reply to the latest-data poll. Success first records requestTime as the last poll
 * time. Each position and message imei is then resolved to a watch phone through the shared
 * PhoneImeiRepository, and entries whose imei has no known phone are dropped. Positions are
 * written raw as preferences and collected for the callback. Messages are saved in one batch. A
 * failure leaves the last time unchanged and shows the mapped reason when it is not blank.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.bean.Message;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.ListCallback;
import net.solreren.wecare.service.MessageService;
import net.solreren.wecare.service.PhoneImeiRepository;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to query-timer: the latest positions of the user's watches and their new remind messages.
 * Each position is stored, under the watch phone, where the map screens read the last position on
 * opening, and the callback gets them all as Positions. The messages are stored for the remind
 * screen, with their watch phone and position. Only such a reply moves the time of
 * the last poll (the next poll's lasttime) on, to the time this request was made.
 */
class LatestDataListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	final ListCallback callback;
	/**
	 * requestTime is captured when the request is built, not when the reply arrives. Data that
	 * arrives in between is therefore asked for again by the next poll rather than skipped.
	 */
	final long requestTime;

	LatestDataListener(ServerApiClient owner, Context context, ListCallback callback, long requestTime) {
		this.owner = owner;
		this.context = context;
		this.callback = callback;
		this.requestTime = requestTime;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		String result = response.optString("result");
		if ("0".equals(result)) {
			// This is set before any parsing, so the last time moves on even if a later step
			// throws.
			AppPreferences.setLastTime(context, requestTime);
			if (owner.imeiStore == null) {
				owner.imeiStore = new PhoneImeiRepository(context);
			}
			ArrayList<Position> positions = new ArrayList<Position>();
			JSONArray posArray = response.optJSONArray("postionlist");
			if (posArray != null) {
				for (int i = 0; i < posArray.length(); i++) {
					JSONObject pos = posArray.optJSONObject(i);
					String watchPhone = owner.imeiStore.getPhoneByImei(pos.optString("imei"));
					if (watchPhone != null) {
						String time = pos.optString("time");
						// The preference key is the watch phone itself. A second entry for the
						// same phone in one reply overwrites the first, so the last one wins.
						AppPreferences.setPreference(context, watchPhone, pos.toString());
						// The date is the part of time before the first space, and a time with no
						// space is used whole. y is passed before x, in that order, to the
						// Position constructor.
						positions.add(new Position(null, watchPhone, time.split(" ")[0], pos.optDouble("y"),
								pos.optDouble("x"), time, pos.optInt("ptype"), pos.optInt("battery")));
					}
				}
			}
			JSONArray msgArray = response.optJSONArray("msglist");
			if (msgArray != null) {
				// The list is built only when msglist is present. An empty msglist still calls
				// saveMessages with an empty list.
				List<Message> messages = new ArrayList<Message>();
				for (int i = 0; i < msgArray.length(); i++) {
					JSONObject msg = msgArray.optJSONObject(i);
					String watchPhone = owner.imeiStore.getPhoneByImei(msg.optString("imei"));
					if (watchPhone != null) {
						messages.add(new Message(null, null, watchPhone, msg.optString("content"), msg.optString("time"),
								msg.optString("msgtype"), msg.optString("position")));
					}
				}
				// A new MessageService is created for each reply instead of being kept on the
				// owner like the imei store.
				new MessageService(context).saveMessages(messages);
			}
			if (callback != null) {
				// On success positions is never null. It is empty when postionlist is absent or no
				// imei resolved.
				callback.onResult(true, positions);
			}
		} else {
			String reason = response.optString("reason");
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
			}
			if (callback != null) {
				callback.onResult(false, null);
			}
		}
	}
}
