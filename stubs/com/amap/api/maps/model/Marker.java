// Stand-in for AMap's Marker: a marker an AMap holds, with its own copy of the options it was added with.
package com.amap.api.maps.model;

import com.google.android.gms.internal.MarkerShape;

public final class Marker extends MarkerShape<LatLng, MarkerOptions> {
    public Marker(MarkerOptions options) {
        super(options);
    }

    /** In degrees counterclockwise. */
    public void setRotateAngle(float degrees) {
        rotate(-degrees);
    }
}
