// Stand-in for AMap's RegeocodeQuery (services SDK; the code names it e): a point to find the address of, with a
// search radius in metres and the coordinate type. android.location.Geocoder takes the point only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class e {
    final LatLonPoint point;
    final float radius;
    final String latLonType;

    public e(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
        this.radius = radius;
        this.latLonType = latLonType;
    }
}
