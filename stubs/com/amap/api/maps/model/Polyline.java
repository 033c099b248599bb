// Stand-in for AMap's Polyline: a polyline an AMap holds, shown or hidden.
package com.amap.api.maps.model;

import com.google.android.gms.internal.PolylineShape;

public final class Polyline extends PolylineShape<LatLng, PolylineOptions> {
    public Polyline(PolylineOptions options) {
        super(options);
    }
}
