// Shared part of the map stand-ins: both providers' BitmapDescriptorFactory, which make marker images (Icon) from
// a drawable resource or a bitmap.
package com.google.android.gms.internal;

import android.graphics.Bitmap;

public class IconFactory {
    protected IconFactory() {
    }

    public static Icon fromResource(int resource) {
        return new Icon(resource, null);
    }

    public static Icon fromBitmap(Bitmap bitmap) {
        return new Icon(0, bitmap);
    }
}
