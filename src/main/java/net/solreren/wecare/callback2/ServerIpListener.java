package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

class ServerIpListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	final RequestCallback callback;
	
	ServerIpListener(ServerApiClient owner, Context context, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleServerIp(response);
	}
	
	public void handleServerIp(JSONObject response) {
		// A null reply leaves the callback uncalled.
		if (response != null) {
			String result = response.optString("result");
			if ("0".equals(result)) {
				String serverIp = response.optString("serverip");
				if (serverIp != null) {
					String url = "http://" + serverIp + "/appservice";
					AppPreferences.setServerAddress(context, url);
					owner.url = url;
					
					if (callback != null) {
						callback.onResult(true, null);
					}
				}
			} else {
				if (callback != null) {
					// Failure passes the raw reason, "" when absent, with no toast.
					callback.onResult(false, response.optString("reason"));
				}
			}
		}
	}
}
