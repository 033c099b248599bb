// Shared part of the map stand-ins: one thing a map holds (marker, circle or polyline). It keeps its own copy of
// the options it was added with, and its changes redraw the map's view.
package com.google.android.gms.internal;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Overlay<S extends Spec<S>> {
    protected final S options;
    MapState<?> map;
    private boolean visible = true;

    protected Overlay(S options) {
        this.options = options.copy();
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        changed();
    }

    protected void changed() {
        if (map != null) {
            map.view.invalidate();
        }
    }

    abstract void draw(Canvas canvas, MapCanvas view, Paint paint);
}
