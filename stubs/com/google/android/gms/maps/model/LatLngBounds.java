// Stand-in for Google Maps' LatLngBounds: the south-west and north-east corners of a box, built from points.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.Span;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        // Unchecked here; Google's constructor throws IllegalArgumentException when southwest lies
        // north of northeast.
        this.southwest = southwest;
        this.northeast = northeast;
    }

    public static final class Builder {
        private final Span span = new Span();

        public Builder include(LatLng point) {
            span.include(point);
            return this;
        }

        /** Throws IllegalStateException when no point was included. */
        public LatLngBounds build() {
            if (span.isEmpty()) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(span.south, span.west), new LatLng(span.north, span.east));
        }
    }
}
