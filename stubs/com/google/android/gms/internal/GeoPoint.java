// Shared part of the map and location stand-ins (AMap's and Google's SDKs, see the README): a point in degrees.
// Both LatLng stand-ins and AMap's LatLonPoint build on it.
package com.google.android.gms.internal;

public class GeoPoint {
    public final double latitude;
    public final double longitude;

    protected GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
