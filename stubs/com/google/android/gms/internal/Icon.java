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

    /** The image to draw, or null when the resource can't be had. */
    Drawable drawable(Resources res) {
        if (bitmap != null) {
            return new BitmapDrawable(res, bitmap);
        }
        try {
            return res.getDrawable(resource, null);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
