// Shared part of the map stand-ins: a circle on a map (both providers' Circle build on it), its radius in metres.
package com.google.android.gms.internal;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Draws the radius at one fixed metres-per-degree scale, unlike the real Circle, whose ground size
 * holds at any latitude.
 */
public class CircleShape<L extends GeoPoint, S extends CircleSpec<L, S>> extends Overlay<S> {

    protected CircleShape(S options) {
        super(options);
    }

    public L getCenter() {
        return options.center;
    }

    public void setCenter(L center) {
        options.center = center;
        changed();
    }

    public double getRadius() {
        return options.radius;
    }

    public void setRadius(double radius) {
        options.radius = radius;
        changed();
    }

    @Override
    void draw(Canvas canvas, MapCanvas view, Paint paint) {
        if (options.center == null) {
            return;
        }
        float x = view.x(options.center);
        float y = view.y(options.center);
        float r = view.pixels(options.radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(options.fillColor);
        canvas.drawCircle(x, y, r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.strokeWidth);
        paint.setColor(options.strokeColor);
        canvas.drawCircle(x, y, r, paint);
    }
}
