// Stand-in for AMap's RegeocodeQuery (services SDK; the code names it e): a point to find the address of, with a
// search radius in metres and the coordinate type. android.location.Geocoder takes the point only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class e {
    final LatLonPoint point;

    public e(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
