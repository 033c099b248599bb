// Stand-in for AMap's BitmapDescriptorFactory: makes marker images from a drawable resource or a
// bitmap (see IconFactory).
package com.amap.api.maps.model;

import com.google.android.gms.internal.IconFactory;

public final class BitmapDescriptorFactory extends IconFactory {
    private BitmapDescriptorFactory() {
    }
}
