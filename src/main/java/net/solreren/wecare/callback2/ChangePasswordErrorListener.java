/*
 * Error path for the change-password request. It shows the server-error toast and reports false
 * with null to the callback. Then it hands the configured server address and the VolleyError, in
 * that order, to b_2.a.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.PasswordChangeCallback;

class ChangePasswordErrorListener implements Response.ErrorListener {

    final Context context;
	final ServerApiClient controller;
	final PasswordChangeCallback callback;

	ChangePasswordErrorListener(ServerApiClient controller, Context context,
						  PasswordChangeCallback callback) {
		this.controller = controller;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(context, R.string.server_error,
				Toast.LENGTH_SHORT).show();
		// The callback runs before the two b_2.a calls, so the caller learns of the failure first.
		if (callback != null)
			callback.onResult(false, null);
        com.e.b.b_2.a(context, AppPreferences.getServerAddress(context));
        com.e.b.b_2.a(context, error);
	}

}
