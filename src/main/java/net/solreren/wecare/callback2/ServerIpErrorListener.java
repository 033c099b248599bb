/*
 * Failure path of the server-address lookup. After the toast and the two b_2.a calls, phones
 * outside +86 fall back to a fixed server. That address goes into both the preferences and
 * owner.url, and the callback is told success so the caller carries on. For +86 phones the
 * callback is never called.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.e.b.b_2;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RequestCallback;

class ServerIpErrorListener implements Response.ErrorListener {
	final ServerApiClient owner;
	final Context context;
	final String phone;
	final RequestCallback callback;
	
	ServerIpErrorListener(ServerApiClient owner, Context context, String phone, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.phone = phone;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(context, context.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
		
		// phone must not be null, as startsWith would throw. "+8613..." keeps the current address,
		// while "+852..." switches to the fixed one.
		if (!phone.startsWith("+86")) {
			AppPreferences.setServerAddress(context, "http://hk.appserver.example/appservice");
			owner.url = "http://hk.appserver.example/appservice";
			if (callback != null) {
				callback.onResult(true, null);
			}
		}
	}
}
