// Stand-in for Google Maps' map object (the renderer can't be had and is not rebuilt): keeps the markers, circles
// and polylines added to it with their options, moves the camera at once (animations included), then tells the
// camera-change listener and calls the finish callback given, and switches the map type (1 normal, 2 satellite).
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.internal.MapState;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public class GoogleMap extends MapState<LatLng> {

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private OnCameraChangeListener cameraListener;

    GoogleMap(MapView view) {
        super(view, LatLng::new);
    }

    /** Only when the camera stops: not during a drag. */
    @Override
    protected void cameraChanged(boolean finished) {
        if (finished && cameraListener != null) {
            cameraListener.onCameraChange(new CameraPosition(target, zoom));
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options));
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options));
    }

    /** A stand-in move is never cut short, so the callback hears onFinish, never onCancel. */
    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, callback == null ? null : callback::onFinish);
    }

    /** The listener hears the current camera once the map is shown, then each change. */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
        later(() -> cameraChanged(true));
    }
}
