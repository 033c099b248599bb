package net.solreren.wecare.callback2;

import android.content.Context;

import com.a.a.ad;
import com.a.a.x;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RegisterCallback;

class ErrorHandlerHeadless implements x {

    final Context context;
	final ServerApiClient controller;
	final RegisterCallback callback;

	ErrorHandlerHeadless(ServerApiClient controller, RegisterCallback callback, Context context) {
		this.controller = controller;
		this.callback = callback;
		this.context = context;
	}

	@Override
	public void a(ad error) {
		// No toast here. The callback gets false and null, then the two b_2.a calls run.
		if (callback != null)
			callback.onResult(false, null);
        com.e.b.b_2.a(context, AppPreferences.getServerAddress(context));
        com.e.b.b_2.a(context, error);
	}

}
