package net.solreren.wecare.callback2;

import android.content.Context;

import com.a.a.ad;
import com.a.a.x;
import com.e.b.b_2;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RequestCallback;

/**
 * Failure path with no toast (reloaddevice, set-userinfo, imgroup, query-step, phone-sync-sms):
 * the callback gets false and null, then the error is reported.
 */
class ErrorNotifyCallback implements x {
	final ServerApiClient owner;
	final RequestCallback callback;
	final Context context;

	ErrorNotifyCallback(ServerApiClient owner, RequestCallback callback, Context context) {
		this.owner = owner;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void a(ad error) {
		error.printStackTrace();
		if (callback != null) {
			callback.onResult(false, null);
		}

		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
	}
}
