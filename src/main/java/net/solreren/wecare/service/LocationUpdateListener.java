package net.solreren.wecare.service;

import android.location.Location;

import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;

/**
 * A one-shot listener: the first fix centres the map (unless a position marker is shown), then
 * tracking stops.
 */
class LocationUpdateListener implements LocationListener {

    final MapController controller;

    LocationUpdateListener(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onLocationChanged(Location location) {
        // While a position marker exists, the fix leaves the map where it is.
        if (location != null) {
            if (controller.marker == null) {
                controller.map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 16));
            }

            LocationServices.FusedLocationApi.removeLocationUpdates(controller.apiClient, this);

            controller.apiClient.disconnect();

            // Clearing the field leaves the controller without a client, and nothing here
            // reconnects it.
            controller.apiClient = null;
        }
    }
}
