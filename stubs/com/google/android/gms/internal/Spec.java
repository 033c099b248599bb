// Shared part of the map stand-ins: the base of the option builders (MarkerOptions, CircleOptions, PolylineOptions of
// both providers). Setters return the builder itself; a map copies the options of each overlay it adds.
package com.google.android.gms.internal;

public class Spec<S extends Spec<S>> implements Cloneable {

    @SuppressWarnings("unchecked")
    protected S self() {
        return (S) this;
    }

    @SuppressWarnings("unchecked")
    S copy() {
        try {
            return (S) clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
