/*
 * Shows one reported watch position on a map. onCreate parses the JSON in the "position" intent
 * extra into a Position, adds the device phone from AppPreferences, and hands it to
 * MapHelper.updateMarker. The MapView's lifecycle calls are forwarded from the matching activity
 * callbacks. If the JSON is malformed or a key is missing, the stack trace is printed and no
 * marker is placed.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.MapHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class AMapRemindMessagePositionActivity extends BaseActivity implements AMap.OnMapLoadedListener
{
	private MapView mapView;
	private AMap aMap;
	private MapHelper mapHelper;
	private String positionJson;
	
	private void initViews()
	{
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_amap_remindmsgposition);
		mapView = (MapView)findViewById(R.id.amap_remindmsgposition);
		// The map view must receive onCreate before getMap is called, so the map object exists
		// when the load listener is attached.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		aMap.setOnMapLoadedListener(this);
		initViews();
		// MapHelper is built after aMap is obtained, because it draws onto that map.
		this.mapHelper = new MapHelper(this, aMap,false);
		Intent intent = getIntent();
        positionJson = intent.getStringExtra("position");
        try {
      	  	Position pos = new Position();
      	  	JSONObject jsonObject = new JSONObject(positionJson);
      	  	// The JSON stores latitude under "y" and longitude under "x"; swapping these would
      	  	// move the marker.
      	  	pos.setLatitude(jsonObject.getDouble("y"));//纬度
      	  	pos.setLongitude(jsonObject.getDouble("x"));//经度
      	  	pos.setTime(jsonObject.getString("time"));//时间
      	  	pos.setPtype(jsonObject.getInt("ptype"));//类型
      	  	pos.setBattery(jsonObject.getInt("battery"));//剩余电量
      	  	// The watch phone comes from stored preferences, not from the JSON payload.
      	  	pos.setWatchPhone(AppPreferences.getDevicePhone(this));
          	mapHelper.updateMarker(pos);
          } catch (JSONException e) {
      	  		e.printStackTrace();
          }
	}

	@Override
	protected void onDestroy() {
		// The map view is destroyed before its field is cleared, because that field is its only
		// handle here.
		mapView.onDestroy();
		mapView = null;
		aMap = null;
		mapHelper = null;
		setContentView(R.layout.activity_empty);
		super.onDestroy();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		mapView.onLowMemory();
	}

	@Override
	public void onMapLoaded()
	{
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		switch (itemId) 
		{
		     // Up navigation closes this screen; the call still falls through to the superclass
		     // handler.
		     case android.R.id.home:
		    	finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onPause() 
	{
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onResume() 
	{
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * This screen does not react to watch data changes.
	 */
	@Override
	public void onStateChanged(boolean state, String ... s) {
	}
	


}
