// Shared part of the map stand-ins: the options of a polyline (both providers' PolylineOptions build on it).
package com.google.android.gms.internal;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PolylineSpec<L extends GeoPoint, S extends PolylineSpec<L, S>> extends Spec<S> {
    List<L> points = new ArrayList<>();
    float width = 10;
    int color = Color.BLACK;

    public S add(L point) {
        points.add(point);
        return self();
    }

    public S width(float width) {
        this.width = width;
        return self();
    }

    public S color(int color) {
        this.color = color;
        return self();
    }

    @Override
    S copy() {
        S copy = super.copy();
        copy.points = new ArrayList<>(points);
        return copy;
    }
}
