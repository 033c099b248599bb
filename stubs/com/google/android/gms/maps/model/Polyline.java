// Stand-in for Google Maps' Polyline: a polyline a GoogleMap holds, shown or hidden.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.PolylineShape;

public final class Polyline extends PolylineShape<LatLng, PolylineOptions> {
    public Polyline(PolylineOptions options) {
        super(options);
    }
}
