/*
 * Failure path of the register request. The callback hears of the failure first, with false and
 * null. Then b_2.a is called with the server address read from the preferences, and then with the
 * error. No toast is shown.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RegisterCallback;

class RegisterErrorListener implements Response.ErrorListener {

    final Context context;
	final ServerApiClient controller;
	final RegisterCallback callback;

	RegisterErrorListener(ServerApiClient controller, RegisterCallback callback, Context context) {
		this.controller = controller;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// A null callback skips only the notification; both b_2.a calls still run.
		if (callback != null)
			callback.onResult(false, null);
        com.e.b.b_2.a(context, AppPreferences.getServerAddress(context));
        com.e.b.b_2.a(context, error);
	}

}
