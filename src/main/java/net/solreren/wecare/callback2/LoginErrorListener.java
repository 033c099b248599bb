package net.solreren.wecare.callback2;

import android.content.Context;

import com.a.a.ad;
import com.a.a.x;
import com.e.b.b_2;

import net.solreren.wecare.bitmap.AppPreferences;

class LoginErrorListener implements x {
	final ServerApiClient owner;
	final Context context;
	
	LoginErrorListener(ServerApiClient owner, Context context) {
		this.owner = owner;
		this.context = context;
	}
	
	@Override
	public void a(ad error) {
		error.printStackTrace();
		b_2.a(context, AppPreferences.getServerAddress(context));
		b_2.a(context, error);
	}
}
