/*
 * Shows a Google map and steps through the received positions, one per onClick call. The map
 * arrives asynchronously: onCreate asks for it, onMapReady stores it and builds the MapController,
 * and onClick shows nothing until then. Position lists come in through onPositionsReceived, and
 * the activity passes its lifecycle events on to the MapView.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.service.MapController;

public class TestGoogleMapActivity extends LocationActivity implements OnMapReadyCallback {
    private MapView mapView;
    private GoogleMap googleMap;
    private MapController mapController;
    private ArrayList positions;
    private int index = 0;

    @Override
    public void onPositionsReceived(ArrayList positions) {
        // An empty list leaves the earlier positions in place.
        if (positions.size() > 0) {
            this.positions = positions;
        }

    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    public void onClick(View v) {
        index++;
        // index still advances while the map or positions are missing, so the first item shown
        // depends on earlier clicks; with 4 positions after 5 clicks it shows item 5 % 4 = 1.
        if (mapController != null && positions != null && positions.size() > 0) {
            mapController.showPosition((Position) positions.get(index % positions.size()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_googlemap_layout);
        this.mapView = (MapView) findViewById(R.id.mapView);
        // MapView needs the saved state passed to its own onCreate before getMapAsync is called.
        mapView.onCreate(savedInstanceState);
        // The map arrives later in onMapReady. Until then, googleMap and mapController are null.
        mapView.getMapAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        mapController = new MapController(this, googleMap, false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }
}
