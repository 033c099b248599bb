// Stand-in for AMap's CameraUpdate: the camera (centre and zoom) that a map is asked to move to.
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.google.android.gms.internal.Camera;

public final class CameraUpdate extends Camera<LatLng> {
    CameraUpdate(LatLng target, float zoom) {
        super(target, zoom);
    }
}
