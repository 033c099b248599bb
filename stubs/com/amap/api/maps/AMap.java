// Stand-in for AMap's map object (the renderer can't be had and is not rebuilt): keeps the markers, circles and
// polylines added to it with their options, moves the camera at once (animations included) and then tells the
// camera-change listener, switches the map type, and tells the load listener once the map is shown.
package com.amap.api.maps;

import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.google.android.gms.internal.MapState;
import com.google.android.gms.internal.Span;

import java.util.ArrayList;

public class AMap extends MapState<LatLng> {
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    private final UiSettings uiSettings = new UiSettings(this::showZoomControls);
    private OnCameraChangeListener cameraListener;

    AMap(MapView view) {
        super(view, LatLng::new);
    }

    @Override
    protected void cameraChanged(boolean finished) {
        if (cameraListener != null) {
            CameraPosition position = new CameraPosition(target, zoom);
            cameraListener.onCameraChange(position);
            if (finished) {
                cameraListener.onCameraChangeFinish(position);
            }
        }
    }

    public Marker addMarker(MarkerOptions options) {
        return add(new Marker(options));
    }

    /** With moveToCenter set, the camera moves onto the markers. */
    public ArrayList<Marker> addMarkers(ArrayList<MarkerOptions> options, boolean moveToCenter) {
        ArrayList<Marker> markers = new ArrayList<>();
        Span span = new Span();
        for (MarkerOptions option : options) {
            markers.add(addMarker(option));
            if (option.getPosition() != null) {
                span.include(option.getPosition());
            }
        }
        if (moveToCenter) {
            fit(span);
        }
        return markers;
    }

    public Circle addCircle(CircleOptions options) {
        return add(new Circle(options));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return add(new Polyline(options));
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The listener hears the current camera once the map is shown, then each change. */
    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListener = listener;
        later(() -> cameraChanged(true));
    }

    public void setOnMapLoadedListener(OnMapLoadedListener listener) {
        later(listener::onMapLoaded);
    }
}
