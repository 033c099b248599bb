package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.e.b.b_2;

import net.solreren.wecare.bitmap.AppPreferences;

class ImageErrorListener implements Response.ErrorListener {
	final ServerApiClient owner;
	final Context context;
	
	ImageErrorListener(ServerApiClient owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
		error.printStackTrace();
		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
	}
}
