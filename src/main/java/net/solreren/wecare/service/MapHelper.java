/*
 * Wraps one AMap instance to draw a geofence circle, a day's track of direction-rotated markers
 * with a hidden polyline, and a single avatar marker that follows position updates. It also
 * reverse-geocodes coordinates asynchronously, keeping the caller's callback in a field that
 * onRegeocodeSearched later invokes. When asked, it requests one device location fix to centre the
 * camera. drawTrack clears the whole map and resets positionMarker, so updateMarker must run after
 * it to show the position marker again.
 */
package net.solreren.wecare.service;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppUtils;

/**
 * 
 *         地图的所有操作。
 */
public class MapHelper implements AMapLocationListener, AMap.InfoWindowAdapter, GeocodeSearch.OnGeocodeSearchListener {

  private Context context;
  /**
   * Phone of the watch whose avatar the position marker shows; updateMarker compares it to decide
   * whether the icon must be rebuilt.
   */
  private String markerTitle;
  /**
   * Polyline of the last drawn track; it starts hidden and toggleTrack flips its visibility.
   */
  private Polyline trackLine;
  /**
   * Single marker for the current position; null until updateMarker runs, and null again after
   * drawTrack clears the map.
   */
  private Marker positionMarker;
  private View infoView;
  private AMap map;
  private GeocodeSearch geocoder;
  /**
   * Callback of the most recent reverseGeocode call; each result goes to whichever callback is
   * stored when that result arrives.
   */
  private AMapAddressCallback callback;
  /**
   * Stays null unless the constructor was asked to support location.
   */
  private AMapLocationClient locationClient = null;
  private AMapLocationClientOption locationOption = new AMapLocationClientOption();
  /**
   * Markers of the current track in point order, which drawTrack uses to rotate each marker toward
   * the next one.
   */
  private List markers = new ArrayList();
  /**
   * Indexed by Position.getPtype(), so ptype must be 0, 1 or 2. The normal and selected arrays must
   * keep the same length.
   */
  private int[] normalIcons = new int[] {R.drawable.pt_cell, R.drawable.pt_watch, R.drawable.pt_man};
  private int[] selectedIcons = new int[] {R.drawable.pt_cell_s, R.drawable.pt_watch_s, R.drawable.pt_man_s};
  /**
   * Options from the position marker's first creation; updateMarker(Position, true) re-adds a
   * marker from them.
   */
  private MarkerOptions markerOptions;
  private long lastUpdate = 0;

  /**
   * When location is requested, the client is set for a single high-accuracy fix without address
   * lookup and started at once, so onLocationChanged may run soon after construction.
   */
  public MapHelper(Context context, final AMap map, boolean supportLocation) {
    this.context = context;
    this.map = map;
    this.geocoder = new GeocodeSearch(context);
    // Registers this object so reverse-geocode results arrive at onRegeocodeSearched.
    geocoder.setOnGeocodeSearchListener(this);
    if (supportLocation) {
      locationClient = new AMapLocationClient(context);
      locationClient.setLocationListener(this);
      locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      locationOption.setNeedAddress(false);
      locationOption.setOnceLocation(true);
      locationClient.setLocationOption(locationOption);
      locationClient.startLocation();
    }
  }

  /**
   * 方向计算。
   */
  private double bearing(LatLng start, LatLng end) {
    // Treats the raw coordinate differences as planar and returns degrees: axis-aligned moves get
    // fixed values and diagonal ones an atan offset. For example, (0,0) to (1,1) gives lat 1, lng
    // 1, atan(1) = 45 and 270 + 45 = 315, while lat -1, lng -1 gives 90 + 45 = 135. Equal points
    // match no branch and yield 0.
    double lat = end.latitude - start.latitude;
    double lng = end.longitude - start.longitude;
    if (lat == 0 && lng > 0) {
      return 270;
    } else if (lat == 0 && lng < 0) {
      return 90;
    } else if (lat > 0 && lng == 0) {
      return 0;
    } else if (lat < 0 && lng == 0) {
      return 180;
    } else if (lat > 0 && lng > 0) {
      return (270 + Math.toDegrees(Math.atan(lat / lng)));
    } else if (lat > 0 && lng < 0) {
      return (90 - Math.toDegrees(Math.atan(lat / (-lng))));
    } else if (lat < 0 && lng < 0) {
      return (90 + Math.toDegrees(Math.atan((-lat) / (-lng))));
    } else if (lat < 0 && lng > 0) {
      return (270 - Math.toDegrees(Math.atan(lat / (-lng))));
    }
    return 0;
  }

  /**
   * 绘制地图围栏圈
   * 
   * @param circlePoint 围栏中心点
   * @param radius 围栏半径
   */
  public Circle drawCircle(LatLng circlePoint, int radius) {
    Circle circle = null;
    if (map != null && circlePoint != null) {
      // Centres the camera on the fence at zoom 15 before drawing; with a null map or centre
      // nothing is drawn and null is returned.
      map.moveCamera(CameraUpdateFactory.newLatLngZoom(circlePoint, 15));
      CircleOptions option = new CircleOptions();
      option.radius(radius);
      option.center(circlePoint);
      option.strokeColor(Color.RED);
      option.strokeWidth(2);
      option.fillColor(Color.argb(100, 0, 255, 0));
      circle = map.addCircle(option);
    }
    return circle;
  }

  /**
   * 地址翻译
   * 
   * @param lat
   * @param lon
   */
  public void reverseGeocode(double lat, double lon, AMapAddressCallback callback) {
    // Builds a query with radius 200 around the point; the answer arrives asynchronously in
    // onRegeocodeSearched.
    RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(lat,
        lon), 200, "autonavi");
    // Stored before the request starts, so the result cannot reach an earlier callback; a second
    // call made before the first result arrives replaces the callback for both results.
    this.callback = callback;
    geocoder.getFromLocationAsyn(query);
  }

  @Override
  public void onGeocodeSearched(GeocodeResult result, int errorcode) {

  }

  @Override
  public void onRegeocodeSearched(RegeocodeResult result, int errorcode) {
    // Success requires errorcode 0 and that result, its address and the address text are all
    // non-null. In every other case the callback receives null.
    if (errorcode == 0 && result != null && result.getRegeocodeAddress() != null
        && result.getRegeocodeAddress().getFormatAddress() != null) {
      RegeocodeAddress address = result.getRegeocodeAddress();
      if (callback != null) {
        callback.onAddress(address.getFormatAddress());
      }
    } else {
      if (callback != null) {
        callback.onAddress(null);
      }
    }
  }

  /**
   * 轨迹绘制
   * 
   * @param positions
   */
  public void drawTrack(List positions) {
    // Removes every overlay, including the position marker and any fence circle, which is why
    // positionMarker is reset here.
    map.clear();
    markers.clear();
    positionMarker = null;
    if (positions == null || positions.size() == 0) {
      return;
    }
    MarkerOptions options = null;
    ArrayList optionsList = new ArrayList();

    PolylineOptions line = new PolylineOptions();
    for (int i = 0; i < positions.size(); i++) {
      options = new MarkerOptions();
      options.setFlat(true);
      options.position(new LatLng(((Position) positions.get(i)).getLatitude(),
          ((Position) positions.get(i)).getLongitude()));
      options.anchor(0.5f, 0.5f);
      // Every point except the last uses the normal icon; the last point uses the selected icon.
      if (i != positions.size() - 1) {
        options
            .icon(BitmapDescriptorFactory.fromResource(normalIcons[((Position) positions.get(i)).getPtype()]));
      } else {
        options.icon(BitmapDescriptorFactory
            .fromResource(selectedIcons[((Position) positions.get(i)).getPtype()]));
      }
      optionsList.add(options);
      line.add(options.getPosition());
    }
    // Adds all markers in one call, with the true argument moving the camera to fit them; the
    // returned list replaces markers, in point order.
    markers = map.addMarkers(optionsList, true);
    // Each marker except the last is turned by the bearing toward the next point, and as a flat
    // marker it keeps that angle on the map plane.
    for (int i = 0; i < markers.size() - 1; i++) {
      ((Marker) markers.get(i)).setRotateAngle(
          (float) bearing(((Marker) markers.get(i)).getPosition(),
              ((Marker) markers.get(i + 1)).getPosition()));
    }
    // The track line is 10 wide in colour #009788 and is hidden at once, so it appears only after
    // toggleTrack.
    trackLine = map.addPolyline(line.width(10).color(Color.parseColor("#009788")));
    trackLine.setVisible(false);
  }

  /**
   * 添加或更新位置标记
   * 
   * @param position
   */
  public void updateMarker(Position position) {
    if (position == null)
      return;

    // The first call creates the marker with a bottom-centre anchor and an avatar icon for the
    // watch phone; later calls only move it, rebuilding the icon when the phone changes.
    if (positionMarker == null) {
      MarkerOptions options = new MarkerOptions();
      options.anchor(0.5f, 1.0f);
      options.position(new LatLng(position.getLatitude(), position.getLongitude()));
      options.draggable(false);
      options.title("");
      options.snippet("");
      markerTitle = position.getWatchPhone();
      options.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,
          R.drawable.avatar_loading, markerTitle, R.drawable.avatar)));
      markerOptions = options;
      positionMarker = map.addMarker(options);
    }

    if (!markerTitle.equals(position.getWatchPhone())) {
      markerTitle = position.getWatchPhone();
      positionMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,
          R.drawable.avatar_loading, markerTitle, R.drawable.avatar)));
      System.gc();
    }
    positionMarker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position
        .getLongitude()), 16));

  }

  public void updateMarker(Position position, boolean forceCreate) {
    if (position == null)
      return;
    // markerOptions keeps the options from the first creation (here or in updateMarker(Position)),
    // including its position and icon, for later forced re-adds.
    if (positionMarker == null) {
      markerOptions = new MarkerOptions();
      markerOptions.anchor(0.5f, 1.0f);
      markerOptions.position(new LatLng(position.getLatitude(), position.getLongitude()));
      markerOptions.draggable(false);
      markerOptions.title("");
      markerOptions.snippet("");
      markerTitle = position.getWatchPhone();
      markerOptions.icon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,
          R.drawable.avatar_loading, markerTitle, R.drawable.avatar)));
      positionMarker = map.addMarker(markerOptions);

    } else if (forceCreate) {
      // With forceCreate and an existing marker, a new marker is added from the stored options and
      // becomes positionMarker; this method does not remove the previous Marker object. The new
      // marker starts at the stored position and is moved just below.
      positionMarker = map.addMarker(markerOptions);
    }

    if (!markerTitle.equals(position.getWatchPhone())) {
      markerTitle = position.getWatchPhone();
      positionMarker.setIcon(BitmapDescriptorFactory.fromBitmap(AppUtils.makeAvatarBitmap(context,
          R.drawable.avatar_loading, markerTitle, R.drawable.avatar)));
      System.gc();
    }
    positionMarker.setPosition(new LatLng(position.getLatitude(), position.getLongitude()));
    map.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(position.getLatitude(), position
        .getLongitude()), 16));
  }

  /**
   * 切换轨迹线的显示状态
   */
  public boolean toggleTrack() {
    // Returns false when no track has been drawn; otherwise returns the line's visibility after
    // flipping it.
    boolean isVisible = false;
    if (trackLine != null) {
      if (trackLine.isVisible()) {
        trackLine.setVisible(false);
      } else {
        trackLine.setVisible(true);
      }
      isVisible = trackLine.isVisible();
    }
    return isVisible;
  }

  /**
   * 用于自定义地图上的InfoWindow
   */
  @Override
  public View getInfoContents(Marker marker) {
    return null;
  }

  @Override
  public View getInfoWindow(Marker marker) {
    // Detaches infoView from its current parent by emptying that parent, so the view can be handed
    // to the map again.
    if (infoView != null && infoView.getParent() != null) {
      ViewGroup vg = (ViewGroup) infoView.getParent();
      if (vg != null) {
        vg.removeAllViewsInLayout();
      }
    }
    return infoView;
  }


  @Override
  public void onLocationChanged(AMapLocation loc) {
    Log.i("dddd", "onLocationChanged");
    // Centres the camera only while no position marker exists, so a shown watch position keeps the
    // focus; after that first successful fix the client is stopped and destroyed.
    if (positionMarker == null && loc != null && loc.getErrorCode() == 0) {
      map.animateCamera(CameraUpdateFactory.newLatLngZoom(
          new LatLng(loc.getLatitude(), loc.getLongitude()), 15));
      Log.i("dddd", "myposition");
      locationClient.stopLocation();
      locationClient.onDestroy();
    }
  }
}
