/*
 * Prints the stack trace and shows the network-error toast. Then it calls b_2.a with the server
 * address read from the preferences at failure time, and then with the error.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.e.b.b_2;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;

/**
 * Failure path of get-userinfo and rebind2, whose callers take no failure callback: a toast, then
 * the error is reported.
 */
class ToastErrorListener implements Response.ErrorListener {
	final ServerApiClient owner;
	final Context context;

	ToastErrorListener(ServerApiClient owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();

		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
	}
}
