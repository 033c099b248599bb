// Stand-in for Google Maps' Marker: a marker a GoogleMap holds, with its own copy of the options it was added with.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.MarkerShape;

public final class Marker extends MarkerShape<LatLng, MarkerOptions> {
    public Marker(MarkerOptions options) {
        super(options);
    }

    /** In degrees clockwise. */
    public void setRotation(float degrees) {
        rotate(degrees);
    }
}
