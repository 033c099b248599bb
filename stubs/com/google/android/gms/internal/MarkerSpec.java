// Shared part of the map stand-ins: the options of a marker (both providers' MarkerOptions build on it). Snippet,
// draggable and flat change nothing on the placeholder map, so they are not kept.
package com.google.android.gms.internal;

public class MarkerSpec<L extends GeoPoint, S extends MarkerSpec<L, S>> extends Spec<S> {
    L position;
    String title;
    Icon icon;
    float anchorU = 0.5f;
    float anchorV = 1f;

    public S position(L position) {
        this.position = position;
        return self();
    }

    public L getPosition() {
        return position;
    }

    public S title(String title) {
        this.title = title;
        return self();
    }

    public S snippet(String snippet) {
        return self();
    }

    public S icon(Icon icon) {
        this.icon = icon;
        return self();
    }

    /** Which point of the icon (fractions of its width and height) stands on the position. */
    public S anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return self();
    }

    public S draggable(boolean draggable) {
        return self();
    }

    public S flat(boolean flat) {
        return self();
    }
}
