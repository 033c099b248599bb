/*
 * Shows the selected watch's last known position on a Google map and keeps it current. initViews
 * reads a cached JSON position for the device phone from AppPreferences into lastPosition and
 * fills the time, battery and status views. Once the map is ready, MapController draws that
 * position, a locate request is sent, and a 30-second refresh timer starts. startPolling runs a
 * SyncTask every 3 seconds whose results arrive in onPositionsReceived, which replaces
 * lastPosition when a newer fix comes in, redraws it and calls stopPolling. The listener and task
 * classes receive this activity and work on its package-private fields, and the MapView is driven
 * through the activity lifecycle callbacks.
 */
package net.solreren.wecare.activity;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.DeviceTypeChecker;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.config.AppConfig;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.MapController;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.util.SyncTask;

import org.json.JSONObject;

public class LocationGoogleMapActivity extends LocationActivity
        implements OnMapReadyCallback {

    /**
     * Most recently shown fix. It is seeded from the cached preference in initViews and replaced
     * in onPositionsReceived only when a fix with a different time arrives.
     */
    Position lastPosition;
    /**
     * Non-null only while a 3-second poll is scheduled; stopPolling and onDestroy cancel it and
     * reset it to null.
     */
    Timer pollTimer;
    private SyncTask pollTask;
    MapController mapRenderer;
    private MapView mapView;
    private FloatingActionButton refreshButton;
    GoogleMap map;
    long waitStartTime = 0L;

    /**
     * Height the toolbar occupies, reused as the content layout's top margin so the map starts
     * below the toolbar.
     */
    private int toolbarOffset = 0;

    /**
     * Scheduled once in onMapReady on refreshTimer every 30000 ms. A TimerTask can be scheduled
     * only once, so scheduling it again on the same instance throws IllegalStateException.
     */
    private TimerTask refreshTask = new LocationGoogleMapRefreshTask(this);
    private Timer refreshTimer;

    TextView titleText;
    private RelativeLayout contentLayout;
    private ProgressBar progressBar;
    FloatingActionButton locateButton;
    LinearLayout infoLayout;
    LinearLayout detailLayout;
    TextView timeText;
    TextView batteryText;
    TextView statusText;
    TextView noticeText;
    private PhoneImeiRepository phoneImeiRepository;
    private DeviceManager deviceManager;

    /**
     * In Spanish the time must be a date and a clock part separated by one space, with the date as
     * year-month-day; the date parts are reordered to day/month/year inside a Spanish sentence. An
     * input without a space or two dashes leaves too few split parts and indexing throws. Other
     * languages, and an empty or null time, return the input unchanged.
     */
    String formatTime(String time) {

        if (!TextUtils.isEmpty(time)) {
            if (AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
                String[] temp = time.split(" ");
                String[] date = temp[0].split("-");
                time = String.format("Ubicación actualizada el %s/%s/%s a las %s", date[2], date[1], date[0], temp[1]);
            }
        }
        return time;
    }

    /**
     * Cancels the poll timer and task, clearing both fields even if cancel throws. It then posts
     * LocationGoogleMapInfoUpdater with the refresh flag to the UI thread, so the view work runs
     * on the main thread whichever thread calls this.
     */
    void stopPolling(boolean refresh) {

        if (pollTimer != null) {
            try {
                pollTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pollTimer = null;
            }
        }
        if (pollTask != null) {
            try {
                pollTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pollTask = null;
            }
        }

        runOnUiThread(new LocationGoogleMapInfoUpdater(this, refresh));
    }

    /**
     * Must run after setContentView and before onMapReady, which relies on locateButton and
     * lastPosition being set here.
     */
    private void initViews() {

        toolbar = (Toolbar) findViewById(R.id.toolBar);
        // From KitKat on, the toolbar is made tall enough for the action bar plus the status bar,
        // and its top padding grows by the status bar height so its content sits below the status
        // bar. Older versions use the action bar height only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            toolbarOffset = (int) (getResources().getDimension(R.dimen.action_bar_size)
                    + getResources().getDimension(R.dimen.status_bar_size));

            CoordinatorLayout.LayoutParams p = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolbarOffset);
            toolbar.setLayoutParams(p);
            toolbar.setPadding(toolbar.getPaddingLeft(),
                    (int) getResources().getDimension(R.dimen.status_bar_size) + toolbar.getPaddingTop(),
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        } else {
            toolbarOffset = (int) getResources().getDimension(R.dimen.action_bar_size);
        }

        setSupportActionBar(toolbar);

        titleText = (TextView) findViewById(R.id.tv_toolbar_title);
        contentLayout = (RelativeLayout) findViewById(R.id.content_layout);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        refreshButton = (FloatingActionButton) findViewById(R.id.btn_refresh);

        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.topMargin = toolbarOffset;
        contentLayout.setLayoutParams(layoutParams);

        locateButton = (FloatingActionButton) findViewById(R.id.btn_locate);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        infoLayout = (LinearLayout) findViewById(R.id.ll_info);
        detailLayout = (LinearLayout) findViewById(R.id.ll_detail);
        timeText = (TextView) findViewById(R.id.tv_time);
        batteryText = (TextView) findViewById(R.id.tv_battery);
        statusText = (TextView) findViewById(R.id.tv_status);
        noticeText = (TextView) findViewById(R.id.tv_notice);

        refreshButton.setOnClickListener(new LocationGoogleMapRefreshClickListener(this));

        // The cached position for the device phone is a JSON string with y as latitude and x as
        // longitude. A missing preference, a missing key or a bad number is logged and skips the
        // rest of the block, leaving the views as the layout defines them.
        try {
            JSONObject json = new JSONObject(
                    AppPreferences.getPreference(this, AppPreferences.getDevicePhone(this)));
            String lat = json.getString("y");
            String lon = json.getString("x");
            String time = json.getString("time");
            int ptype = json.getInt("ptype");
            int battery = json.getInt("battery");

            lastPosition = new Position();
            lastPosition.setWatchPhone(AppPreferences.getDevicePhone(this));
            lastPosition.setBattery(battery);
            lastPosition.setPtype(ptype);
            lastPosition.setTime(time);
            lastPosition.setLatitude(Double.parseDouble(lat));
            lastPosition.setLongitude(Double.parseDouble(lon));

            // Spanish shows the reformatted sentence and hides the notice; other languages show
            // the raw time with the notice visible.
            if (AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
                noticeText.setVisibility(View.GONE);
                timeText.setText("" + formatTime(lastPosition.getTime()));
            } else {
                noticeText.setVisibility(View.VISIBLE);
                timeText.setText("" + lastPosition.getTime());
            }

            // The icon index is battery/20 rounded up. For 45, 45%20=5, so the index is 45/20+1=3;
            // 40 gives exactly 2, 0 gives 0 and 100 gives 5, so a 0–100 reading needs six entries
            // in imageResIds.
            batteryText.setText(lastPosition.getBattery() + "%");
            // battery icon per started 20% step
            Drawable batteryIcon = getResources().getDrawable(
                    AppConfig.imageResIds[lastPosition.getBattery() % 20 > 0 ? lastPosition.getBattery() / 20 + 1 : lastPosition.getBattery() / 20]);
            // setCompoundDrawables draws nothing without bounds, so the intrinsic size is set
            // first.
            batteryIcon.setBounds(0, 0, batteryIcon.getIntrinsicWidth(),
                    batteryIcon.getIntrinsicHeight());
            batteryText.setCompoundDrawables(batteryIcon, null, null, null);
            // ptype indexes labelResIds and iconResIds directly, so it must lie within the range
            // of both arrays.
            statusText.setText(getString(AppConfig.labelResIds[lastPosition.getPtype()]));
            Drawable statusIcon = getResources().getDrawable(AppConfig.iconResIds[lastPosition.getPtype()]);
            statusIcon.setBounds(0, 0, statusIcon.getIntrinsicWidth(),
                    statusIcon.getIntrinsicHeight());
            statusText.setCompoundDrawables(statusIcon, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the locate button, then takes one of two paths. Either it asks for confirmation in a
     * dialog whose OK handler, LocationGoogleMapSendCommandListener, receives the device phone, or
     * it sends the control command through ServerApiClient with the IMEI looked up for that phone,
     * reporting to LocationGoogleMapCallback.
     */
    final void requestPosition() {

        locateButton.setClickable(false);

        // Helpers are created lazily and kept for later calls; onDestroy drops them.
        if (phoneImeiRepository == null)
            phoneImeiRepository = new PhoneImeiRepository(this);

        String imei = phoneImeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));
        final String devicePhone = AppPreferences.getDevicePhone(this);

        if (this.deviceManager == null)
            this.deviceManager = new DeviceManager(this);

        // findDeviceByPhone must return a device for the selected phone, because its type is read
        // without a null check.
        if (DeviceTypeChecker
                .hasFeature(4,
                        this.deviceManager.findDeviceByPhone(devicePhone).getType())) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder
                    .setTitle(getString(R.string.str_disabled_title))
                    .setMessage(getString(R.string.str_disabled))
                    .setNegativeButton(R.string.str_cancel,
                            null)
                    .setPositiveButton(R.string.ok,
                            new LocationGoogleMapSendCommandListener(this,
                                    devicePhone))
                    .create().show();
            return;
        } else {
            ServerApiClient
                    .getInstance(this)
                    .setParams(this, imei, "ctrl", "null", "SGDW*100",
                            new LocationGoogleMapCallback(this));
        }
    }

    /**
     * Each call replaces pollTimer and pollTask. The first run comes after 3 seconds, then one
     * every 3 seconds until stopPolling or onDestroy cancels them.
     */
    final void startPolling() {
        pollTimer = new Timer();
        pollTask = new SyncTask(this, new LocationGoogleMapPositionListener(this));
        pollTimer.schedule(pollTask, 3000L, 3000L);
    }

    @Override
    public void onPositionsReceived(ArrayList positions) {

        for (int i = 0; i < positions.size(); i++) {
            final Position position = (Position) positions.get(i);
            if (position.getWatchPhone().equals(AppPreferences
                    .getDevicePhone(this))) {
                if (this.lastPosition == null
                        || this.lastPosition.getTime() == null
                        || position.getTime() != null && !position.getTime().equalsIgnoreCase(this.lastPosition.getTime())) {
                    this.lastPosition = position;
                    if (mapRenderer != null) {
                        mapRenderer.showPosition(position);
                    }
                    if (pollTimer != null)
                        stopPolling(true);
                }
            }
        }
    }

    /**
     * Recipient and text kept for onRequestPermissionsResult, which sends them when request code 1
     * is granted.
     */
    String smsPhone;
    String smsContent;

    @Override
    public void onStateChanged(boolean isForce, String... permissions) {
        super.onStateChanged(isForce, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_google_map);

        mapView = (MapView) findViewById(R.id.map_view);
        mapView.onCreate(savedInstanceState);
        initViews();
        mapView.getMapAsync(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Track item is always shown in the toolbar, and LocationGoogleMapTrackMenuListener
        // handles its click.
        MenuItem trackItem = menu.add("Track").setIcon(R.drawable.ic_action_location_found)
                .setOnMenuItemClickListener(new LocationGoogleMapTrackMenuListener(this));
        trackItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        return super.onCreateOptionsMenu(menu);
    }


    @Override
    protected void onDestroy() {
        // Stops the refresh and poll timers so no task runs on a destroyed activity, then drops
        // view and helper references and swaps in an empty layout before the super call.
        mapView.onDestroy();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }

        if (pollTimer != null) {
            try {
                pollTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                pollTimer = null;
            }
        }
        if (pollTask != null) {
            try {
                pollTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        mapView = null;
        mapRenderer = null;
        map = null;
        pollTask = null;
        progressBar = null;
        titleText = null;
        locateButton = null;
        refreshButton = null;
        contentLayout = null;

        phoneImeiRepository = null;
        deviceManager = null;

        setContentView(R.layout.empty_view);

        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mapView.onLowMemory();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Draws the cached position first, then wires the locate button, sends an immediate
        // request and starts the 30-second refresh with no initial delay.
        map = googleMap;
        mapRenderer = new MapController(this, map, true);
        mapRenderer.showPosition(lastPosition);

        locateButton.setOnClickListener(new LocationGoogleMapRefreshClickListener(this));
        requestPosition();
        refreshTimer = new Timer();
        refreshTimer.schedule(refreshTask, 0, 30000);
    }

    /**
     * MapView needs each lifecycle event forwarded from the activity, so pause, resume, low memory
     * and state saving are passed on to it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 sends the stored smsPhone and smsContent when the first result is
        // granted; otherwise a short toast is shown.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.sendSms(smsPhone, smsContent);
            } else {
                Toast.makeText(this, "Permission deny", Toast.LENGTH_SHORT).show();
            }
        }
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
