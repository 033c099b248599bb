/*
 * Draws device positions on a Google map: either one avatar marker for the current position, or a
 * route of rotated markers with a hidden polyline, plus optional circles. The marker field is
 * shared with LocationUpdateListener, which centres the map on the first location fix only while
 * no marker exists, then disconnects and clears apiClient. drawRoute clears the whole map and
 * resets marker, so a later showPosition or updatePosition builds a fresh avatar marker. Reverse
 * geocoding runs off the main thread through ReverseGeocodeTask, which reads the geocoder field.
 */
package net.solreren.wecare.service;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppUtils;

/**
 * Shows positions, a route and circles on a Google map and can centre the map
 * on the device's current location.
 * <p/>
 * Route colour: #009788
 */
public class MapController implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, GoogleMap.InfoWindowAdapter {

    private Context context;
    GoogleMap map;

    Geocoder geocoder;

    GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    private long lastTimestamp = 0;

    /**
     * Route markers in list order; drawRoute reads them back to set each one's rotation, and they
     * are emptied together with the map.
     */
    private List markers = new ArrayList();
    /**
     * The single avatar marker for showPosition and updatePosition; null until one is created and
     * again after drawRoute.
     */
    Marker marker;
    /**
     * Options of the avatar marker, kept so updatePosition can add another marker from them when
     * refresh is true.
     */
    private MarkerOptions markerOptions;
    private Polyline routeLine;

    /**
     * Watch phone that the current avatar icon was built for; the icon is rebuilt only when it
     * changes.
     */
    private String label;

    // Marker icons indexed by position type; the last point of a route uses the selected icon
    private int[] normalIcons = {R.drawable.pt_cell, R.drawable.pt_watch, R.drawable.pt_man};
    /**
     * getPtype() must be 0, 1 or 2 for both arrays, or the lookup throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] selectedIcons = {R.drawable.pt_cell_s, R.drawable.pt_watch_s, R.drawable.pt_man_s};

    private View infoView;

    public MapController(Context context, GoogleMap map, boolean trackLocation) {
        this.context = context;
        this.map = map;

        // Uses the device locale, so address lines come back in that language.
        geocoder = new Geocoder(context, Locale.getDefault());

        // Without tracking, apiClient and locationRequest stay null and no location is ever
        // requested.
        if (trackLocation) {
            apiClient = new GoogleApiClient.Builder(context)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();

            // Connecting is asynchronous; location updates start only later, in onConnected.
            apiClient.connect();

            locationRequest = new LocationRequest();
            // Asks for a fix about every 10 s and accepts them no faster than every 5 s; the
            // listener stops after the first fix anyway.
            locationRequest.setInterval(1000 * 10);
            locationRequest.setFastestInterval(1000 * 5);
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

            LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
            // The settings check result is only logged by SettingsResultCallback; it does not
            // decide whether updates are requested.
            PendingResult<LocationSettingsResult> result = LocationServices.SettingsApi.checkLocationSettings(apiClient, builder.build());
            result.setResultCallback(new SettingsResultCallback(this));
        }
    }

    /**
     * Returns a rotation in degrees for a flat marker from the latitude difference u and longitude
     * difference v, using atan of their ratio for each quadrant. Examples: u=0, v>0 gives 270;
     * u>0, v=0 gives 0; u=1, v=1 gives 270+45=315; equal points give 0, as no branch matches.
     */
    public double computeBearing(LatLng start, LatLng end) {

        double h = 0;

        double u = end.latitude - start.latitude;
        double v = end.longitude - start.longitude;

        if (u == 0 && v > 0)
            h = 270;
        else if (u == 0 && v < 0)
            h = 90;
        else if (u > 0 && v == 0)
            h = 0;
        else if (u < 0 && v == 0)
            h = 180;
        else if (u > 0 && v > 0)
            h = 270 + Math.toDegrees(Math.atan(u / v));
        else if (u > 0 && v < 0)
            h = 90 - Math.toDegrees(Math.atan(u / (-v)));
        else if (u < 0 && v < 0)
            h = 90 + Math.toDegrees(Math.atan((-u) / (-v)));
        else if (u < 0 && v > 0)
            h = 270 - Math.toDegrees(Math.atan((u) / (-v)));
        return h;
    }

    /**
     * Centres the map at zoom 15 on point and adds a red-outlined circle of the given radius in
     * metres; it returns null and draws nothing when map or point is null.
     */
    public Circle showCircle(LatLng point, int radius) {
        if (map != null && point != null) {
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));

            CircleOptions circleOptions = new CircleOptions();
            circleOptions.radius(radius);
            circleOptions.center(point);
            circleOptions.strokeColor(Color.RED);
            circleOptions.strokeWidth(2);
            // Alpha 100 of 255 keeps the green fill translucent, so the map stays visible under
            // it.
            circleOptions.fillColor(Color.argb(100, 0, 255, 0));

            return map.addCircle(circleOptions);
        }
        return null;
    }

    public LatLngBounds drawRoute(List<Position> positions) {
        // clear() also removes circles and the avatar marker, so marker is reset; the next
        // showPosition or updatePosition then adds a new marker instead of moving a removed one.
        map.clear();
        markers.clear();
        marker = null;

        // Stays null for a null or empty list, so callers must check it before fitting the camera.
        LatLngBounds bounds = null;
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (positions != null && positions.size() != 0) {

            PolylineOptions options = new PolylineOptions();

            for (int i = 0; i < positions.size(); i++) {
                MarkerOptions markerOpts = new MarkerOptions();
                markerOpts.flat(true);

                markerOpts.position(new LatLng(positions.get(i).getLatitude(), positions.get(i).getLongitude()));

                markerOpts.anchor(0.5f, 0.5f);

                // For three positions, markers 0 and 1 get normal icons and marker 2 the selected
                // one; the loop below rotates 0 toward 1 and 1 toward 2, and leaves 2 unrotated.
                if (i != positions.size() - 1)
                    markerOpts.icon(BitmapDescriptorFactory.fromResource(normalIcons[positions.get(i).getPtype()]));
                else
                    markerOpts.icon(BitmapDescriptorFactory.fromResource(selectedIcons[positions.get(i).getPtype()]));

                markers.add(map.addMarker(markerOpts));

                // The polyline and the bounds follow the same points in list order.
                options.add(markerOpts.getPosition());
                builder.include(markerOpts.getPosition());

            }

            // Point each marker towards the next one
            for (int i = 0; i < markers.size() - 1; i++) {
                ((Marker) markers.get(i)).setRotation((float) computeBearing(((Marker) markers.get(i)).getPosition(), ((Marker) markers.get(i + 1)).getPosition()));
            }

            // The line is added hidden; toggleRoute shows it.
            routeLine = map.addPolyline(options.width(2).color(Color.parseColor("#009788")));
            routeLine.setVisible(false);

            // Covers every point so the caller can fit the camera; this method itself does not
            // move the camera.
            bounds = builder.build();

        }
        return bounds;
    }

    /**
     * Returns at once; the lookup runs in a ReverseGeocodeTask, and callback gets the joined
     * address lines, or null, on the main thread.
     */
    public void reverseGeocode(Double latitude, Double longitude, AddressCallback callback) {
        new ReverseGeocodeTask(this, callback).execute(latitude, longitude);
    }

    /**
     * Shows one avatar marker at position, creating it on first use, then moves it there and
     * animates the camera to zoom 16; a null position does nothing.
     */
    public void showPosition(Position position) {
        if (position != null) {
            if (marker == null) {
                MarkerOptions options = new MarkerOptions();
                // Anchoring at bottom centre puts the icon's lower edge on the point.
                options.anchor(0.5f, 1.0f);
                options.position(new LatLng(position.getLatitude(), position.getLongitude()));
                options.draggable(false);
                options.title("");
                options.snippet("");

                // label comes from this first position, so its watch phone must not be null, or
                // the equals check below throws.
                label = position.getWatchPhone();
                options.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,R.drawable.avatar_loading,label, R.drawable.avatar)));

                markerOptions = options;
                marker = map.addMarker(options);
            }

            // The icon is rebuilt only when the watch phone differs from the one the current icon
            // shows.
            if (!label.equals(position.getWatchPhone())) {
                label = position.getWatchPhone();
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,R.drawable.avatar_loading,label, R.drawable.avatar)));

                System.gc();
            }

            marker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));

            // MapAnimationCallback does nothing on finish or on cancel.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), 16), new MapAnimationCallback(this));
        }
    }

    /**
     * With refresh true and a marker already present, the field is replaced by a new marker built
     * from markerOptions, which were saved the first time this method or showPosition created one.
     * The previous marker is not removed here. setPosition then moves the new marker to the current
     * point.
     */
    public void updatePosition(Position position, boolean refresh) {
        if (position != null) {
            if (marker == null) {
                markerOptions = new MarkerOptions();
                markerOptions.anchor(0.5f, 1.0f);
                markerOptions.position(new LatLng(position.getLatitude(), position.getLongitude()));
                markerOptions.draggable(false);
                markerOptions.title("");
                markerOptions.snippet("");

                label = position.getWatchPhone();
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context, R.drawable.avatar_loading, label, R.drawable.avatar)));

                marker = map.addMarker(markerOptions);
            } else if (refresh) {
                marker = map.addMarker(markerOptions);
            }

            if (!label.equals(position.getWatchPhone())) {
                label = position.getWatchPhone();
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,R.drawable.avatar_loading,label, R.drawable.avatar)));

                System.gc();
            }

            marker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));

            // Unlike showPosition, the camera move here passes no callback.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position.getLongitude()), 16));
        }
    }

    /**
     * Flips the route line's visibility and returns the new state; it returns false when drawRoute
     * has not added a line.
     */
    public boolean toggleRoute() {
        boolean visible = false;
        if (routeLine != null) {
            if (routeLine.isVisible()) {
                routeLine.setVisible(false);
            } else {
                routeLine.setVisible(true);
            }
            // Read back after the change, so the return value matches what the line now shows.
            visible = routeLine.isVisible();
        }
        return visible;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // A view can have only one parent, so the parent of the previous window is emptied before
        // infoView is handed out again; when infoView is null, the map falls back to
        // getInfoContents.
        if (infoView != null && infoView.getParent() != null) {
            ViewGroup parent = (ViewGroup) infoView.getParent();
            if (parent != null) {
                parent.removeAllViewsInLayout();
            }
        }
        return infoView;
    }

    @Override
    public void onConnected(Bundle bundle) {
        // Permissions are requested only when fine and coarse location are both missing, which
        // needs context to be an Activity; with either one granted, updates start at once.
        if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(context, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // The answer goes to the activity's permission callback with request code 0.
            ActivityCompat.requestPermissions((Activity) context, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
        } else {
            // The listener centres the map on the first non-null fix, then removes itself,
            // disconnects and sets apiClient to null.
            LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, new LocationUpdateListener(this));
            Log.d("dddd", "onConnected");
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Only logged; no location updates follow, and apiClient stays set.
        Log.d("dddd", "onConnectionFailed");

    }

    @Override
    public void onConnectionSuspended(int i) {
        Log.d("dddd", "onConnectionSuspended");
    }

}
