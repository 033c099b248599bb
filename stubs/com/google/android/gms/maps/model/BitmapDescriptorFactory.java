// Stand-in for Google Maps' BitmapDescriptorFactory: makes marker images from a drawable resource or a
// bitmap (see IconFactory).
package com.google.android.gms.maps.model;

import com.google.android.gms.internal.IconFactory;

public final class BitmapDescriptorFactory extends IconFactory {
    private BitmapDescriptorFactory() {
    }
}
