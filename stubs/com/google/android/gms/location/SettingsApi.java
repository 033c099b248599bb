// Stand-in for Play services' SettingsApi: checks the location settings against Android's LocationManager.
// SUCCESS when a provider that serves the requests is on (GPS for high accuracy, else GPS or network),
// RESOLUTION_REQUIRED when the device has that provider but it is off, SETTINGS_CHANGE_UNAVAILABLE when it has none.
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

public class SettingsApi {

    SettingsApi() {
    }

    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient client,
            LocationSettingsRequest request) {
        LocationManager manager = (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean highAccuracy = false;
        for (LocationRequest r : request.requests) {
            highAccuracy |= r.priority == LocationRequest.PRIORITY_HIGH_ACCURACY;
        }
        List<String> providers = new ArrayList<>(manager.getAllProviders());
        providers.retainAll(highAccuracy ? List.of(LocationManager.GPS_PROVIDER)
                : List.of(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER));
        int code = providers.isEmpty() ? LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE
                : LocationSettingsStatusCodes.RESOLUTION_REQUIRED;
        for (String provider : providers) {
            if (manager.isProviderEnabled(provider)) {
                code = LocationSettingsStatusCodes.SUCCESS;
            }
        }
        return new PendingResult<>(new LocationSettingsResult(new Status(code), new LocationSettingsStates()));
    }
}
