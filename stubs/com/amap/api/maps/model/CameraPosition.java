// Stand-in for AMap's CameraPosition: the camera centre (target) and zoom that a map reports to its listener.
package com.amap.api.maps.model;

import com.google.android.gms.internal.Camera;

public final class CameraPosition extends Camera<LatLng> {
    public CameraPosition(LatLng target, float zoom) {
        super(target, zoom);
    }
}
