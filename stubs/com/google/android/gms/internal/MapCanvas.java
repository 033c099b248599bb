// Shared part of the map stand-ins: the view under both providers' MapView. No renderer is rebuilt here; it draws
// the map's state as a placeholder: a background that shows the map type, a grid that moves with the camera, the
// circles, polylines and markers projected around the camera centre, and the centre and zoom as text. Dragging
// pans the camera; with zoom controls on, "+" and "-" change the zoom. The lifecycle calls keep the camera across
// a saved state and stop pending callbacks once the view is destroyed.
package com.google.android.gms.internal;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.Locale;

/**
 * Projects points linearly in degrees around the camera centre, with 256 dp spanning 360 degrees
 * at zoom 0 and doubling per zoom step, unlike the Web Mercator projection that the real map views
 * use, so shapes far from the equator are placed and sized differently. onResume, onPause and
 * onLowMemory do nothing here, while the real MapView needs them forwarded to drive its renderer;
 * onDestroy only clears the overlays and drops queued callbacks.
 */
public abstract class MapCanvas extends FrameLayout {
    private static final String SAVED_CAMERA = "map.camera";
    private final String provider;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean destroyed;
    private boolean dragging;
    private float lastX;
    private float lastY;

    protected MapCanvas(Context context, AttributeSet attrs, String provider) {
        super(context, attrs);
        this.provider = provider;
        setWillNotDraw(false);
        paint.setTextSize(dp(12));
    }

    protected abstract MapState<?> map();

    /** Runs task on the main looper, unless the view has been destroyed by then. */
    protected void later(Runnable task) {
        main.post(() -> {
            if (!destroyed) {
                task.run();
            }
        });
    }

    public void onCreate(Bundle savedState) {
        double[] camera = savedState == null ? null : savedState.getDoubleArray(SAVED_CAMERA);
        if (camera != null) {
            map().restore(camera[0], camera[1], (float) camera[2]);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        MapState<?> map = map();
        outState.putDoubleArray(SAVED_CAMERA, new double[] {map.target.latitude, map.target.longitude, map.zoom});
    }

    /** Nothing runs in the background that could be started or stopped. */
    public void onResume() {
    }

    public void onPause() {
    }

    /** Nothing is cached that could be freed. */
    public void onLowMemory() {
    }

    public void onDestroy() {
        destroyed = true;
        map().clear();
    }

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private double pixelsPerDegree() {
        return dp(256) * Math.pow(2, map().zoom) / 360;
    }

    float x(GeoPoint p) {
        return (float) (getWidth() / 2f + (p.longitude - map().target.longitude) * pixelsPerDegree());
    }

    float y(GeoPoint p) {
        return (float) (getHeight() / 2f - (p.latitude - map().target.latitude) * pixelsPerDegree());
    }

    float pixels(double metres) {
        return (float) (metres / 111320 * pixelsPerDegree());
    }

    private RectF zoomButton(int step) {
        float bottom = getHeight() - dp(step > 0 ? 56 : 12);
        return new RectF(getWidth() - dp(48), bottom - dp(40), getWidth() - dp(8), bottom);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MapState<?> map = map();
        boolean satellite = map.mapType == 2;
        canvas.drawColor(satellite ? 0xff3b5e3b : 0xffeae6da);
        float step = dp(64);
        double perDegree = pixelsPerDegree();
        float left = (float) (((getWidth() / 2f - map.target.longitude * perDegree) % step + step) % step);
        float top = (float) (((getHeight() / 2f + map.target.latitude * perDegree) % step + step) % step);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(satellite ? 0xff527a52 : 0xffd3cdbb);
        for (float x = left; x < getWidth(); x += step) {
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
        for (float y = top; y < getHeight(); y += step) {
            canvas.drawLine(0, y, getWidth(), y, paint);
        }
        for (Overlay<?> overlay : map.overlays) {
            if (overlay.isVisible() && !(overlay instanceof MarkerShape)) {
                overlay.draw(canvas, this, paint);
            }
        }
        for (Overlay<?> overlay : map.overlays) {
            if (overlay.isVisible() && overlay instanceof MarkerShape) {
                overlay.draw(canvas, this, paint);
            }
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(satellite ? Color.WHITE : Color.DKGRAY);
        canvas.drawText(String.format(Locale.US, "%s%s  %.5f, %.5f  zoom %.1f", provider,
                satellite ? " (satellite)" : "", map.target.latitude, map.target.longitude, map.zoom), dp(8), dp(20), paint);
        if (map.zoomControls) {
            for (int zoomStep = -1; zoomStep <= 1; zoomStep += 2) {
                RectF button = zoomButton(zoomStep);
                paint.setColor(Color.WHITE);
                canvas.drawRect(button, paint);
                paint.setColor(Color.DKGRAY);
                canvas.drawText(zoomStep > 0 ? "+" : "-", button.centerX() - dp(3), button.centerY() + dp(4), paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        MapState<?> map = map();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                if (dragging || Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                    lastX = event.getX();
                    lastY = event.getY();
                    map.pan(dy / pixelsPerDegree(), -dx / pixelsPerDegree());
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    map.cameraChanged(true);
                } else if (map.zoomControls && zoomButton(1).contains(event.getX(), event.getY())) {
                    map.zoomBy(1);
                } else if (map.zoomControls && zoomButton(-1).contains(event.getX(), event.getY())) {
                    map.zoomBy(-1);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
