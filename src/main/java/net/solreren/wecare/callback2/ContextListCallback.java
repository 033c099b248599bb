package net.solreren.wecare.callback2;

import android.content.Context;

import net.solreren.wecare.callback.ListCallback;

public interface ContextListCallback {

	void onResult(Context context, ListCallback callback);
}
