/*
 * Handles the register reply. On any non-null reply it first sets a default map provider in the
 * preferences, then tells the callback. The map default is written whether registration succeeded
 * or not. The choice is keyed on the phone field compared whole, so the map name can be set even
 * when the server reports failure.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback.RegisterCallback;

import org.json.JSONObject;

class RegisterListener implements Response.Listener<JSONObject> {

    final Context context;
    final ServerApiClient controller;
    final RegisterCallback callback;
    /**
     * Used only for the map choice below, where the whole value is compared against "+86".
     */
    final String phone;

    RegisterListener(ServerApiClient controller, Context context,
    		String phone, RegisterCallback callback) {
        this.controller = controller;
        this.context = context;
        this.phone = phone;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        // A null response does nothing at all, and the callback is not called.
        if (json != null ) {
            // An absent result gives "", which counts as failure.
            String result = json.optString("result");
            
            // Pick a default map provider from the country code if none is set yet
            if (AppPreferences.getMapName(context) == null ||
            		"".equalsIgnoreCase(AppPreferences.getMapName(context))){
            	// The map name is only filled in when unset, so an existing choice is kept. Only
            	// an exact "+86" picks AMap; a longer value starting with +86 falls to googleMap.
            	if ("+86".equalsIgnoreCase(phone)) {
            		AppPreferences.setMapName(context, "AMap");	
            	} else {
            		AppPreferences.setMapName(context, "googleMap");
            	}
            }
            
            // Success or failure goes out with the raw "reason", "" when absent, and no toast is
            // shown on failure.
            if (callback != null) {
            	callback.onResult("0".equals(result), json.optString("reason"));
            }
        }
    }
}
