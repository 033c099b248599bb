/*
 * Holds the context only to read the server address passed to the first b_2.a call; the error goes
 * to the second.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import net.solreren.wecare.bitmap.AppPreferences;

/**
 * Failure path with no toast and no callback, so the caller is never told; only the two b_2.a
 * calls run.
 */
class SilentErrorListener implements Response.ErrorListener {

    final Context context;
    final ServerApiClient controller;

    SilentErrorListener(ServerApiClient controller, Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The server address is read from the preferences when the failure arrives, not when the
        // request was built.
        com.e.b.b_2.a(context, AppPreferences.getServerAddress(context));
        com.e.b.b_2.a(context, error);
    }
}
