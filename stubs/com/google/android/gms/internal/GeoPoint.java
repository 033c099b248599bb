// Shared part of the map and location stand-ins (AMap's and Google's SDKs, see the README): a point in degrees.
// Both LatLng stand-ins and AMap's LatLonPoint build on it.
package com.google.android.gms.internal;

import java.util.Locale;

public class GeoPoint {
    public final double latitude;
    public final double longitude;

    protected GeoPoint(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((GeoPoint) o).latitude == latitude
                && ((GeoPoint) o).longitude == longitude;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(latitude) * 31 + Double.hashCode(longitude);
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "%.6f,%.6f", latitude, longitude);
    }
}
