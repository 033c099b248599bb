// Stand-in for Google Maps' CameraPosition: the camera centre (target) and zoom that a map reports to its listener.
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.Camera;

public final class CameraPosition extends Camera<LatLng> {
    public CameraPosition(LatLng target, float zoom) {
        super(target, zoom);
    }
}
