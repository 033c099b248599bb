/*
 * Shared silent error path. It prints the stack trace before anything else and gives the callback
 * false and null when there is one. It then passes the configured server address and then the
 * VolleyError to b_2.a.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.e.b.b_2;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RequestCallback;

/**
 * Failure path with no toast (reloaddevice, set-userinfo, imgroup, query-step, phone-sync-sms):
 * the callback gets false and null, then the error is reported.
 */
class NotifyErrorListener implements Response.ErrorListener {
	final ServerApiClient owner;
	final RequestCallback callback;
	final Context context;

	NotifyErrorListener(ServerApiClient owner, RequestCallback callback, Context context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		if (callback != null) {
			callback.onResult(false, null);
		}

		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
	}
}
