/*
 * Reads the overlay list of a map view. It lives in the package of MapCanvas, MapState and the
 * shape classes so that it can read their fields directly. Each query casts the view to MapCanvas,
 * so any other view throws ClassCastException; hidden overlays are skipped, and the rest come back
 * in list order.
 */
package com.google.android.gms.internal;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** Test helper: what a stand-in map view (AMap's or Google's MapView) shows, as it draws it. */
public final class MapProbe {

    /**
     * Static queries only; no instances.
     */
    private MapProbe() {
    }

    /** {latitude, longitude} of each marker shown, in the order they were added. */
    public static List<double[]> markers(View view) {
        MapState<?> map = ((MapCanvas) view).map();
        List<double[]> found = new ArrayList<>();
        for (Overlay<?> overlay : map.overlays) {
            // Visibility is checked first, so a hidden marker is left out just like any other
            // hidden overlay.
            if (overlay.isVisible() && overlay instanceof MarkerShape) {
                found.add(point(((MarkerShape<?, ?>) overlay).getPosition()));
            }
        }
        return found;
    }

    /** The points of each polyline shown. */
    public static List<List<double[]>> polylines(View view) {
        MapState<?> map = ((MapCanvas) view).map();
        List<List<double[]>> found = new ArrayList<>();
        for (Overlay<?> overlay : map.overlays) {
            if (overlay.isVisible() && overlay instanceof PolylineShape) {
                List<double[]> points = new ArrayList<>();
                // The polyline's points, in the order its options hold them.
                for (GeoPoint p : ((PolylineShape<?, ?>) overlay).options.points) {
                    points.add(point(p));
                }
                found.add(points);
            }
        }
        return found;
    }

    /** {latitude, longitude, radius in metres} of each circle shown. */
    public static List<double[]> circles(View view) {
        MapState<?> map = ((MapCanvas) view).map();
        List<double[]> found = new ArrayList<>();
        for (Overlay<?> overlay : map.overlays) {
            if (overlay.isVisible() && overlay instanceof CircleShape) {
                CircleShape<?, ?> circle = (CircleShape<?, ?>) overlay;
                found.add(new double[] {circle.getCenter().latitude, circle.getCenter().longitude, circle.getRadius()});
            }
        }
        return found;
    }

    private static double[] point(GeoPoint p) {
        // Latitude first, then longitude, the layout that all three queries return.
        return new double[] {p.latitude, p.longitude};
    }
}
