/*
 * Failure path of the send-message request. A network-error toast is shown, then the callback gets
 * false with null. Then b_2.a is called with the server address from the preferences, and then
 * with the error.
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

class SendMessageErrorListener implements Response.ErrorListener {
	final ServerApiClient owner;
	final Context context;
	final RequestCallback callback;
	
	SendMessageErrorListener(ServerApiClient owner, Context context, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.callback = callback;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
		// A null callback skips only the notification; the toast and both b_2.a calls still run.
		if (callback != null) {
			callback.onResult(false, null);
		}

		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
	}
}
