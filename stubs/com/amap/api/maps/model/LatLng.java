// Stand-in for AMap's LatLng (the SDK can't be had): a point in degrees, with public latitude/longitude.
package com.amap.api.maps.model;

import com.google.android.gms.internal.GeoPoint;

public final class LatLng extends GeoPoint {
    public LatLng(double latitude, double longitude) {
        super(latitude, longitude);
    }
}
