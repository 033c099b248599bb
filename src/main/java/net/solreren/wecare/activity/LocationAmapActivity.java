/*
 * Shows the selected watch's last known position on an AMap map and asks the watch for a fresh
 * fix. initViews restores the cached position from preferences into lastPosition and the info
 * panel. onCreate draws it through MapHelper, sends a locate request, and starts a 30-second
 * refresh timer. startPolling runs a 3-second SyncTask until onPositionsReceived sees a newer
 * position for the same phone, moves the marker, and calls stopPolling. Map lifecycle calls are
 * forwarded to the MapView.
 */
package net.solreren.wecare.activity;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.MapView;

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
import net.solreren.wecare.service.MapHelper;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.util.SyncTask;

import org.json.JSONObject;

public class LocationAmapActivity extends LocationActivity implements OnMapLoadedListener {
    private PhoneImeiRepository phoneImeiRepository;
    private DeviceManager deviceManager;
    private MapView mapView;
    private ProgressBar progressBar;
    FloatingActionButton locateButton;
    private FloatingActionButton trackButton;
    private RelativeLayout infoLayout;
    /**
     * Most recently shown position, which is compared by time against incoming positions.
     */
    Position lastPosition;
    AMap aMap;
    MapHelper mapOverlay;
    /**
     * Recipient and text used when the SMS permission is granted in onRequestPermissionsResult.
     */
    String smsPhone;
    String smsContent;
    long waitStartTime;
    /**
     * Non-null only between startPolling and stopPolling or onDestroy.
     */
    Timer pollTimer;
    TextView addressText;
    TextView timeText;
    TextView statusText;
    TextView dateText;
    TextView batteryText;
    LinearLayout loadingLayout;
    LinearLayout timeRow;
    private SyncTask pollTask;
    private TimerTask refreshTask;
    private Timer refreshTimer;
    private int topOffset;

    public LocationAmapActivity() {
        this.topOffset = 0;
        this.waitStartTime = 0;
        // Created once per instance. A java.util.TimerTask can be scheduled only once, so
        // refreshTask must not be scheduled a second time.
        this.refreshTask = new LocationAmapRefreshTask(this);
    }

    // Reformats "yyyy-MM-dd HH:mm:ss" into a Spanish sentence when the app language is Spanish.
    String formatTime(String text) {
        if (!TextUtils.isEmpty(text) && AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
            // Splits on a space into date and time, then splits the date on "-" and outputs the
            // parts as day/month/year followed by the time.
            String[] part = text.split(" ");
            String[] t = part[0].split("-");
            text = String.format("Ubicación actualizada el %s/%s/%s a las %s", t[2], t[1], t[0], part[1]);
        }
        return text;
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so both the timer and the task are
     * discarded here. The panel update is handed to LocationAmapInfoUpdater on the UI thread.
     */
    void stopPolling(boolean refresh) {
        if (this.pollTimer != null) {
            try {
                this.pollTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.pollTimer = null;
            }
        }
        if (this.pollTask != null) {
            try {
                this.pollTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.pollTask = null;
            }
        }
        // Posted with runOnUiThread so the panel update touches views on the UI thread, whatever
        // thread calls stopPolling.
        runOnUiThread(new LocationAmapInfoUpdater(this, refresh));
    }

    private void initViews() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        int statusBarHeight;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Extend the toolbar under the translucent status bar.
            this.topOffset = (int) (getResources().getDimension(R.dimen.map_action_bar_margin_top) + getResources().getDimension(R.dimen.status_bar_offset));
            // A width of -1 is MATCH_PARENT, and the height becomes the full top offset, including
            // the status bar.
            this.toolbar.setLayoutParams(new android.support.design.widget.CoordinatorLayout.LayoutParams(-1, this.topOffset));
            statusBarHeight = (int) getResources().getDimension(R.dimen.status_bar_offset);
            // The top padding grows by the status bar height, so the toolbar content sits below
            // the status bar.
            this.toolbar.setPadding(this.toolbar.getPaddingLeft(), this.toolbar.getPaddingTop() + statusBarHeight, this.toolbar.getPaddingRight(), this.toolbar.getPaddingBottom());
        } else {
            this.topOffset = (int) getResources().getDimension(R.dimen.map_action_bar_margin_top);
        }
        setSupportActionBar(this.toolbar);
        this.addressText = (TextView) findViewById(R.id.address_text);
        this.infoLayout = (RelativeLayout) findViewById(R.id.toolbar2);
        this.progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        this.trackButton = (FloatingActionButton) findViewById(R.id.track_fab);
        android.support.design.widget.CoordinatorLayout.LayoutParams p = (android.support.design.widget.CoordinatorLayout.LayoutParams) this.infoLayout.getLayoutParams();
        // Pushes the info panel down by the same offset in both branches so it starts below the
        // toolbar.
        p.topMargin = this.topOffset;
        this.infoLayout.setLayoutParams(p);
        this.locateButton = (FloatingActionButton) findViewById(R.id.locate_fab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        this.loadingLayout = (LinearLayout) findViewById(R.id.address_row);
        this.timeRow = (LinearLayout) findViewById(R.id.time_row);
        this.timeText = (TextView) findViewById(R.id.time_text);
        this.batteryText = (TextView) findViewById(R.id.battery_text);
        this.statusText = (TextView) findViewById(R.id.status_text);
        this.dateText = (TextView) findViewById(R.id.date_text);
        try {
            // The cached fix is a JSON string stored under the device phone, with y as latitude
            // and x as longitude. Any missing key or parse error is only logged, which leaves the
            // panel partly filled.
            JSONObject json = new JSONObject(AppPreferences.getPreference(this, AppPreferences.getDevicePhone(this)));
            String y = json.getString("y");
            String x = json.getString("x");
            String time = json.getString("time");
            int ptype = json.getInt("ptype");
            int battery = json.getInt("battery");
            this.lastPosition = new Position();
            this.lastPosition.setWatchPhone(AppPreferences.getDevicePhone(this));
            this.lastPosition.setBattery(battery);
            this.lastPosition.setPtype(ptype);
            this.lastPosition.setTime(time);
            this.lastPosition.setLatitude(Double.parseDouble(y));
            this.lastPosition.setLongitude(Double.parseDouble(x));
            if (AppUtils.getLanguageCode(this).equalsIgnoreCase("es")) {
                this.dateText.setVisibility(View.GONE);
                this.timeText.setText("" + formatTime(this.lastPosition.getTime()));
            } else {
                this.dateText.setVisibility(View.VISIBLE);
                this.timeText.setText("" + this.lastPosition.getTime());
            }
            this.batteryText.setText(this.lastPosition.getBattery() + "%");
            // Battery icon index: one step per started 20 percent.
            Drawable batteryIcon = getResources().getDrawable(AppConfig.imageResIds[this.lastPosition.getBattery() % 20 > 0 ? (this.lastPosition.getBattery() / 20) + 1 : this.lastPosition.getBattery() / 20]);
            batteryIcon.setBounds(0, 0, batteryIcon.getIntrinsicWidth(), batteryIcon.getIntrinsicHeight());
            this.batteryText.setCompoundDrawables(batteryIcon, null, null, null);
            // ptype indexes both labelResIds and iconResIds, so it must be within range of each.
            statusText.setText(getString(AppConfig.labelResIds[this.lastPosition.getPtype()]));
            Drawable statusIcon = getResources().getDrawable(AppConfig.iconResIds[this.lastPosition.getPtype()]);
            statusIcon.setBounds(0, 0, statusIcon.getIntrinsicWidth(), statusIcon.getIntrinsicHeight());
            this.statusText.setCompoundDrawables(statusIcon, null, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void requestPosition() {
        if (this.locateButton != null) {
            // The locate button is disabled while a request is in progress.
            this.locateButton.setClickable(false);
        }
        if (this.phoneImeiRepository == null) {
            this.phoneImeiRepository = new PhoneImeiRepository(this);
        }
        String imei = this.phoneImeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));
        String phone = AppPreferences.getDevicePhone(this);
        if (this.deviceManager == null) {
            this.deviceManager = new DeviceManager(this);
        }
        // Device types with feature 4 get a dialog that continues through
        // LocationSmsDialogListener instead of a server command.
        if (DeviceTypeChecker.hasFeature(4, this.deviceManager.findDeviceByPhone(phone).getType())) {
            new android.support.v7.app.AlertDialog.Builder(this).setTitle(getString(R.string.locate)).setMessage(getString(R.string.insufficient_permissions)).setNegativeButton(R.string.cancel, null).setPositiveButton(R.string.next, new LocationSmsDialogListener(this, phone)).create().show();
            return;
        }
        // Otherwise a fixed control command is sent for the watch's IMEI, and LocationAmapCallback
        // handles the reply.
        ServerApiClient.getInstance(this).setParams(this, imei, "ctrl", "null", "SGDW*100", new LocationAmapCallback(this));
    }

    final void startPolling() {
        // A fresh Timer and SyncTask are created on each call, because stopPolling discards
        // cancelled ones. The first run comes after 3000 ms, and later runs follow every 3000 ms.
        this.pollTimer = new Timer();
        this.pollTask = new SyncTask(this, new LocationAmapPositionListener(this));
        this.pollTimer.schedule(this.pollTask, 3000, 3000);
    }

    @Override
    public void onPositionsReceived(ArrayList positions) {
        int i = 0;
        while (i < positions.size()) {
            Position position = (Position) positions.get(i);
            // A position is accepted only for the saved phone, and only when either no time is
            // cached or the new time is non-null and differs, ignoring case. A repeat of the
            // cached time is ignored.
            if (position.getWatchPhone().equals(AppPreferences.getDevicePhone(this)) && (this.lastPosition == null || this.lastPosition.getTime() == null || position.getTime() != null && !position.getTime().equalsIgnoreCase(this.lastPosition.getTime()))) {
                this.lastPosition = position;
                if (this.mapOverlay != null) {
                    this.mapOverlay.updateMarker(position);
                }
                // Polling stops on the first accepted position. After that pollTimer is null, so
                // later matches in the same list only move the marker.
                if (this.pollTimer != null) {
                    stopPolling(true);
                }
            }
            i++;
        }
    }

    @Override
    public void onStateChanged(boolean connected, String... origin) {
        super.onStateChanged(connected, origin);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mapView = (MapView) findViewById(R.id.map);
        // The MapView gets the saved state before getMap is called.
        mapView.onCreate(savedInstanceState);
        // initViews must run before updateMarker, so that lastPosition holds the cached fix.
        initViews();
        aMap = mapView.getMap();
        aMap.setOnMapLoadedListener(this);
        aMap.getUiSettings().setZoomControlsEnabled(true);
        mapOverlay = new MapHelper(this, aMap, true);
        mapOverlay.updateMarker(this.lastPosition);
        this.locateButton.setOnClickListener(new LocationAmapClickListener(this));
        this.trackButton.setOnClickListener(new LocationAmapTrackMenuListener(this));
        requestPosition();
        // Polls immediately and then every 30000 ms until onDestroy cancels the timer. This is the
        // one allowed scheduling of refreshTask.
        this.refreshTimer = new Timer();
        this.refreshTimer.schedule(this.refreshTask, 0, 30000L);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu item uses the same listener type as the track button.
        menu.add("Track").setIcon(R.drawable.ic_track).setOnMenuItemClickListener(new LocationAmapTrackMenuListener(this)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The refresh timer and any poll timer are cancelled before the fields are set to null, so
        // no scheduled task runs after teardown.
        this.mapView.onDestroy();
        this.refreshTimer.cancel();
        if (this.pollTimer != null) {
            try {
                this.pollTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                this.pollTimer = null;
            }
        }
        if (this.pollTask != null) {
            try {
                this.pollTask.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.mapView = null;
        this.mapOverlay = null;
        this.aMap = null;
        // pollTask is set to null here rather than in the cancel block above.
        this.pollTask = null;
        this.progressBar = null;
        this.addressText = null;
        this.locateButton = null;
        this.infoLayout = null;
        this.phoneImeiRepository = null;
        this.deviceManager = null;
        this.trackButton = null;
        setContentView(R.layout.sync_image_list_item);
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        this.mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    protected void onPause() {
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Request code 1 sends the stored SMS when permission is granted and shows a toast
            // when it is denied. Other codes are ignored.
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    AppUtils.sendSms(this.smsPhone, this.smsContent);
                    return;
                } else {
                    Toast.makeText(this, "Permission deny", Toast.LENGTH_SHORT).show();
                    return;
                }
            default:
                return;
        }
    }

    @Override
    protected void onResume() {
        this.mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        this.mapView.onSaveInstanceState(bundle);
        super.onSaveInstanceState(bundle);
    }
}
