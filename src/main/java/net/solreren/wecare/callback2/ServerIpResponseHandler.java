package net.solreren.wecare.callback2;

import android.content.Context;

import com.a.a.y;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RequestCallback;

import org.json.JSONObject;

class ServerIpResponseHandler implements y {
	final ServerApiClient owner;
	final Context context;
	final RequestCallback callback;
	
	ServerIpResponseHandler(ServerApiClient owner, Context context, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void a(Object arg0) {
		handleServerIp((JSONObject)arg0);
	}
	
	public void handleServerIp(JSONObject response) {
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
					callback.onResult(false, response.optString("reason"));
				}
			}
		}
	}
}
