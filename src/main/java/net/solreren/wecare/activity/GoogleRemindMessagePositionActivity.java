/*
 * Shows one reported position, given as a JSON string in the intent's "position" extra, on a
 * Google map. The map is requested asynchronously. When it is ready, a Position is built from the
 * JSON together with the stored device phone and passed to MapController.showPosition. Any parsing
 * error is printed and no position is shown.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.service.MapController;
import net.solreren.wecare.bitmap.AppPreferences;

import org.json.JSONObject;

public class GoogleRemindMessagePositionActivity extends BaseActivity implements OnMapReadyCallback {

    private MapView mapView;
    private GoogleMap googleMap;
    private MapController googleHelper;

    /**
     * Raw JSON read from the intent once the map is ready.
     */
    private String positionJson;

    @Override
    public void onStateChanged(boolean isOnline, String... data) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_position);
        mapView = (MapView) this.findViewById(R.id.map_position);
        mapView.onCreate(savedInstanceState);
        mapView.getMapAsync(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        mapView = null;
        googleMap = null;
        googleHelper = null;

        setContentView(R.layout.activity_main_normal);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.main_tool_bar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The third argument is false here because this screen only shows a position.
        googleHelper = new MapController(this, googleMap, false);
        positionJson = getIntent().getStringExtra("position");
        try {
            Position pos = new Position();
            JSONObject object = new JSONObject(positionJson);
            // Key "y" holds the latitude and "x" the longitude. A missing key or a value of the
            // wrong type throws JSONException, which is caught below.
            pos.setLatitude(object.getDouble("y"));
            pos.setLongitude(object.getDouble("x"));
            pos.setTime(object.getString("time"));
            pos.setPtype(object.getInt("ptype"));
            pos.setBattery(object.getInt("battery"));
            pos.setWatchPhone(AppPreferences.getDevicePhone(this));
            googleHelper.showPosition(pos);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
