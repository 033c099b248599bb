/*
 * Shows an AMap map and, on each onClick call, moves a marker to the next of the positions
 * received so far. Positions arrive through onPositionsReceived, and the activity's lifecycle
 * calls are passed on to the MapView.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import java.util.ArrayList;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.service.MapHelper;

public class TestAmapActivity extends LocationActivity {
    private MapView mapView;
    private AMap aMap;
    private MapHelper mapHelper;
    private ArrayList positions;
    private int index = 0;
    @Override
    public void onPositionsReceived(ArrayList positions) {
        // Empty lists are ignored, so the last non-empty list stays in use.
        if(positions.size()>0){
            this.positions = positions;
        }

    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    public void onClick(View v){
        // index grows before it is used, so with 3 positions the clicks show items 1, 2, 0, 1 and
        // so on.
        index ++;
        if(positions!=null&&positions.size()>0) {
            mapHelper.updateMarker((Position) positions.get(index%positions.size()));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test_amap_layout);
        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);// 此方法必须重写
        // getMap returns the map at once, so mapHelper is ready when onCreate ends.
        aMap = mapView.getMap();
        mapHelper =new MapHelper(this, aMap, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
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
