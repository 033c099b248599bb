// Stand-in for AMap's Circle: a circle an AMap holds; centre and radius can be read and changed.
package com.amap.api.maps.model;

import com.google.android.gms.internal.CircleShape;

public final class Circle extends CircleShape<LatLng, CircleOptions> {
    public Circle(CircleOptions options) {
        super(options);
    }
}
