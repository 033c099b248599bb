// Shared part of the map stand-ins: the smallest latitude/longitude box around the points included so far
// (Google's LatLngBounds.Builder, and AMap's addMarkers when it moves the camera onto the markers).
package com.google.android.gms.internal;

public class Span {
    public double south = Double.POSITIVE_INFINITY;
    public double west = Double.POSITIVE_INFINITY;
    public double north = Double.NEGATIVE_INFINITY;
    public double east = Double.NEGATIVE_INFINITY;

    public void include(GeoPoint p) {
        south = Math.min(south, p.latitude);
        north = Math.max(north, p.latitude);
        // Plain min and max here, unlike Google's builder, which can span the 180th meridian.
        west = Math.min(west, p.longitude);
        east = Math.max(east, p.longitude);
    }

    public boolean isEmpty() {
        return south > north;
    }
}
