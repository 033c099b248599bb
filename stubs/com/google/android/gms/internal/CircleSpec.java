// Shared part of the map stand-ins: the options of a circle (both providers' CircleOptions build on it).
package com.google.android.gms.internal;

import android.graphics.Color;

public class CircleSpec<L extends GeoPoint, S extends CircleSpec<L, S>> extends Spec<S> {
    L center;
    double radius;
    int strokeColor = Color.BLACK;
    float strokeWidth = 10;
    int fillColor = Color.TRANSPARENT;

    public S center(L center) {
        this.center = center;
        return self();
    }

    /** In metres. */
    public S radius(double radius) {
        this.radius = radius;
        return self();
    }

    public S strokeColor(int color) {
        strokeColor = color;
        return self();
    }

    public S strokeWidth(float width) {
        strokeWidth = width;
        return self();
    }

    public S fillColor(int color) {
        fillColor = color;
        return self();
    }
}
