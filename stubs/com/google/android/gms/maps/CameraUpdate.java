// Stand-in for Google Maps' CameraUpdate: the camera (centre and zoom) that a map is asked to move to.
package com.google.android.gms.maps;

import com.google.android.gms.internal.Camera;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate extends Camera<LatLng> {
    CameraUpdate(LatLng target, float zoom) {
        super(target, zoom);
    }
}
