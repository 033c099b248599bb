// Stand-in for Google Maps' Circle: a circle a GoogleMap holds; centre and radius can be read and changed.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.CircleShape;

public final class Circle extends CircleShape<LatLng, CircleOptions> {
    public Circle(CircleOptions options) {
        super(options);
    }
}
