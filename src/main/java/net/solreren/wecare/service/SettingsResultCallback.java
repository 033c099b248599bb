/*
 * Receives the outcome of MapController's location settings check and logs which of three status
 * codes came back. It only logs: it neither asks the user to change settings nor stops location
 * requests, which MapController makes on connect regardless.
 */
package net.solreren.wecare.service;

import android.util.Log;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

class SettingsResultCallback implements ResultCallback<LocationSettingsResult> {

    final MapController controller;

    SettingsResultCallback(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onResult(LocationSettingsResult result) {
        final Status status = result.getStatus();
        final LocationSettingsStates states = result.getLocationSettingsStates();
        // Codes other than these three fall through the switch with no effect.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied.
                Log.d("dddd", "LocationSettingsStatusCodes.SUCCESS");
                break;
            // No resolution dialog is started, so the settings stay as they are.
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but the user could fix them.
                Log.d("dddd", "LocationSettingsStatusCodes.RESOLUTION_REQUIRED");
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location settings are not satisfied and cannot be fixed.
                Log.d("dddd", "LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE");
                break;
        }
    }
}
