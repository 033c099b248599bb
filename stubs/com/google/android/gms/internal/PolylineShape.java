// Shared part of the map stand-ins: a polyline on a map (both providers' Polyline build on it).
package com.google.android.gms.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PolylineShape<L extends GeoPoint, S extends PolylineSpec<L, S>> extends Overlay<S> {

    protected PolylineShape(S options) {
        super(options);
    }

    @Override
    void draw(Canvas canvas, MapCanvas view, Paint paint) {
        Path path = new Path();
        for (int i = 0; i < options.points.size(); i++) {
            L p = options.points.get(i);
            if (i == 0) {
                path.moveTo(view.x(p), view.y(p));
            } else {
                path.lineTo(view.x(p), view.y(p));
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(options.width);
        paint.setColor(options.color);
        canvas.drawPath(path, paint);
    }
}
