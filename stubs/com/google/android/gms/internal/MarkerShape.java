// Shared part of the map stand-ins: a marker on a map (both providers' Marker build on it), drawn as its icon,
// or as a dot when it has none, with its title beside it.
package com.google.android.gms.internal;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class MarkerShape<L extends GeoPoint, S extends MarkerSpec<L, S>> extends Overlay<S> {
    private float rotation;

    protected MarkerShape(S options) {
        super(options);
    }

    public L getPosition() {
        return options.position;
    }

    public void setPosition(L position) {
        options.position = position;
        changed();
    }

    public void setIcon(Icon icon) {
        options.icon = icon;
        changed();
    }

    /** In degrees clockwise. */
    protected void rotate(float degrees) {
        rotation = degrees;
        changed();
    }

    @Override
    void draw(Canvas canvas, MapCanvas view, Paint paint) {
        if (options.position == null) {
            return;
        }
        float x = view.x(options.position);
        float y = view.y(options.position);
        Drawable icon = options.icon == null ? null : options.icon.drawable(view.getResources());
        canvas.save();
        canvas.rotate(rotation, x, y);
        if (icon != null && icon.getIntrinsicWidth() > 0 && icon.getIntrinsicHeight() > 0) {
            int w = icon.getIntrinsicWidth();
            int h = icon.getIntrinsicHeight();
            int left = (int) (x - w * options.anchorU);
            int top = (int) (y - h * options.anchorV);
            icon.setBounds(left, top, left + w, top + h);
            icon.draw(canvas);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, view.dp(6), paint);
        }
        canvas.restore();
        // The title is always drawn here; Google Maps shows it only in the info window, on a tap.
        if (options.title != null && !options.title.isEmpty()) {
            paint.setColor(Color.BLACK);
            canvas.drawText(options.title, x + view.dp(8), y, paint);
        }
    }
}
