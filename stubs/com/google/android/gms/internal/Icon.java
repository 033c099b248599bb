// Shared part of the map stand-ins: a marker image, kept as the bitmap or the drawable resource it was made from.
// It stands for both providers' BitmapDescriptor (a type the code never names), made by IconFactory.
package com.google.android.gms.internal;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public final class Icon {
    private final int resource;
    private final Bitmap bitmap;

    Icon(int resource, Bitmap bitmap) {
        this.resource = resource;
        this.bitmap = bitmap;
    }

    Drawable drawable(Resources res) {
        return bitmap != null ? new BitmapDrawable(res, bitmap) : res.getDrawable(resource, null);
    }
}
