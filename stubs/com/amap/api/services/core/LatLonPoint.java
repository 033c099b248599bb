// Stand-in for AMap's LatLonPoint (services SDK): a point in degrees to look up.
package com.amap.api.services.core;

import com.google.android.gms.internal.GeoPoint;

public class LatLonPoint extends GeoPoint {
    public LatLonPoint(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
