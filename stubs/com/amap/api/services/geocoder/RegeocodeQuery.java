// Stand-in for AMap's RegeocodeQuery (services SDK): a point to find the address of, with a
// search radius in metres and the coordinate type. android.location.Geocoder takes the point only.
package com.amap.api.services.geocoder;

import com.amap.api.services.core.LatLonPoint;

public class RegeocodeQuery {
    final LatLonPoint point;

    /**
     * Radius and latLonType are ignored here, unlike AMap's RegeocodeQuery, which keeps them.
     */
    public RegeocodeQuery(LatLonPoint point, float radius, String latLonType) {
        this.point = point;
    }
}
