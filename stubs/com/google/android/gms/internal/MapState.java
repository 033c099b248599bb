// Shared part of the map stand-ins: what a map object (AMap, GoogleMap) holds, as no renderer is rebuilt here:
// the overlays added to it, the camera, the map type. Camera moves take effect at once; the provider's
// camera-change listeners and finish callbacks then run on the main looper, as a renderer would call them.
package com.google.android.gms.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

public abstract class MapState<L extends GeoPoint> {
    final MapCanvas view;
    final List<Overlay<?>> overlays = new ArrayList<>();
    private final BiFunction<Double, Double, L> points;
    protected L target;
    protected float zoom = 3;
    int mapType = 1;
    boolean zoomControls;

    /** The camera starts at 0, 0. points makes the provider's point type. */
    protected MapState(MapCanvas view, BiFunction<Double, Double, L> points) {
        this.view = view;
        this.points = points;
        target = points.apply(0.0, 0.0);
    }

    /** Tells the provider's camera-change listener; finished is false while the map is dragged. */
    protected abstract void cameraChanged(boolean finished);

    protected <O extends Overlay<?>> O add(O overlay) {
        overlay.map = this;
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay<?> overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        view.invalidate();
    }

    public int getMapType() {
        return mapType;
    }

    public void setMapType(int type) {
        mapType = type;
        view.invalidate();
    }

    protected void showZoomControls(boolean on) {
        zoomControls = on;
        view.invalidate();
    }

    public void moveCamera(Camera<? extends L> update) {
        move(update, null);
    }

    /** Takes effect at once, as moveCamera. */
    public void animateCamera(Camera<? extends L> update) {
        move(update, null);
    }

    /** Moves the camera; the listener hears of it, then finished runs (when given). */
    protected void move(Camera<? extends L> camera, Runnable finished) {
        target = camera.target;
        zoom = camera.zoom;
        view.invalidate();
        later(() -> {
            cameraChanged(true);
            if (finished != null) {
                finished.run();
            }
        });
    }

    /** Moves the camera onto the middle of span, zoomed so that the span fits the view. */
    protected void fit(Span span) {
        if (span.isEmpty()) {
            return;
        }
        double extent = Math.max(Math.max(span.north - span.south, span.east - span.west), 1e-4);
        float size = view.getWidth() > 0 ? Math.min(view.getWidth(), view.getHeight()) : view.dp(256);
        float fitZoom = (float) (Math.log(0.8 * size * 360 / (view.dp(256) * extent)) / Math.log(2));
        move(new Camera<>(points.apply((span.south + span.north) / 2, (span.west + span.east) / 2),
                Math.max(2, Math.min(19, fitZoom))), null);
    }

    protected void later(Runnable task) {
        view.later(task);
    }

    void pan(double dLatitude, double dLongitude) {
        target = points.apply(target.latitude + dLatitude, target.longitude + dLongitude);
        view.invalidate();
        cameraChanged(false);
    }

    void zoomBy(int step) {
        zoom = Math.max(2, Math.min(20, zoom + step));
        view.invalidate();
        cameraChanged(true);
    }

    void restore(double latitude, double longitude, float zoom) {
        target = points.apply(latitude, longitude);
        this.zoom = zoom;
        view.invalidate();
    }
}
