// Stand-in for Play services' fused location provider: hands on to Android's LocationManager through
// LocationFeed, one feed per listener, fixes delivered on the main looper.
package com.google.android.gms.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.LocationFeed;

import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderApi {
    private final Map<LocationListener, LocationFeed> feeds = new HashMap<>();

    FusedLocationProviderApi() {
    }

    public PendingResult<Status> requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationFeed feed = new LocationFeed(client.getContext(), fix -> {
            if (fix != null) {
                listener.onLocationChanged(fix);
            }
        });
        feeds.put(listener, feed);
        // Only the request's interval is read here; Play services' fused provider also acts on the
        // request's priority and its other settings.
        feed.start(request.interval, false);
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }

    public PendingResult<Status> removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationFeed feed = feeds.remove(listener);
        if (feed != null) {
            feed.stop();
        }
        return new PendingResult<>(new Status(LocationSettingsStatusCodes.SUCCESS));
    }
}
