// Shared part of the map stand-ins: a camera (centre and zoom). Both providers' CameraPosition and CameraUpdate
// build on it; a stand-in map moves at once to the camera it is given.
package com.google.android.gms.internal;

public class Camera<L extends GeoPoint> {
    public final L target;
    public final float zoom;

    protected Camera(L target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
