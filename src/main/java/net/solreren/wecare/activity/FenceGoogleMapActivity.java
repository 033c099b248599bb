/*
 * Lets the user view, or place and size, a circular fence on a Google map and send it to the
 * server. The map is requested asynchronously; onMapReady builds the helper and draws any fence
 * passed in the intent. For a new fence, the first camera change draws a 300 m circle at the map
 * centre. Each camera change while fenceMovable is true re-centres the circle and reverse-geocodes
 * the new centre. The seek bar sets the radius and moves a label along with the thumb. Saving
 * needs a non-blank name and posts the circle through editRange while a waiting dialog shows.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;

import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.MapController;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.view.WaitingDialog;

public class FenceGoogleMapActivity extends BaseActivity implements View.OnClickListener, GoogleMap.OnCameraChangeListener, OnMapReadyCallback, SeekBar.OnSeekBarChangeListener {

    private MapView mapView;
    private GoogleMap googleMap;
    private MapController googleFenceHelper;
    WaitingDialog loadingDialog;

    private Menu optionsMenu;
    TextView addressView, nameView;
    private ImageButton searchButton;
    private SeekBar radiusSeekBar;
    private TextView radiusLabel;
    private View nameDialogView;
    EditText nameInput;
    private android.support.v7.app.AlertDialog nameDialog;
    private Circle fenceCircle;
    /**
     * Fence from the "dataCircle" extra. Null means a new fence: only Save is shown, the
     * controller gets true, and the save sends server id "0".
     */
    private net.solreren.wecare.bean.Circle circleData;
    private int screenWidth;
    private int radius;
    private int maxProgress = 0;
    /**
     * Metres per seek-bar step, 700 / max. A max of 7 gives 100 m steps from 300 to 1000 m.
     */
    private int radiusStep = 0;
    /**
     * Lets camera changes move the circle. It is turned on by the edit action on isMain screens,
     * or when a new fence's first circle appears.
     */
    private boolean fenceMovable = false;
    private boolean isMain;
    private PhoneImeiRepository phoneImeiRepository;
    private DeviceManager deviceManager;
    private int stepPixels = 0;
    private int leftMargin = 0, rightMargin = 0;
    private int labelWidth = 0, labelHeight = 0;

    /**
     * When back online, finishes if the stored device phone no longer matches a device known to
     * DeviceManager, which is created on first use.
     */
    @Override
    public void onStateChanged(boolean isOnline, String... data) {
        if (isOnline) {
            String phone = AppPreferences.getDevicePhone(this);
            if (deviceManager == null)
                deviceManager = new DeviceManager(this);
            if (deviceManager.findDeviceByPhone(phone) == null) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_fence_google);
        mapView = (MapView) this.findViewById(R.id.map_fence_google);
        mapView.onCreate(savedInstanceState);
        // The map arrives later in onMapReady, where the fence is drawn. That code relies on
        // initViews having already set circleData and radiusStep.
        mapView.getMapAsync(this);
        initViews();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        mapView = null;
        googleFenceHelper = null;
        fenceCircle = null;
        circleData = null;
        addressView = null;
        nameView = null;
        radiusSeekBar = null;
        radiusLabel = null;
        searchButton = null;
        nameDialogView = null;
        nameInput = null;
        nameDialog = null;
        phoneImeiRepository = null;
        deviceManager = null;
        loadingDialog = null;
        optionsMenu = null;

        // Replaces the content with another layout, so this screen's views are detached before
        // destruction.
        setContentView(R.layout.activity_main_normal);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The MapView gets every lifecycle call forwarded, which it needs to run its map.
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
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_map_fence, menu);
        // Kept so that onMapReady and the edit action can change item visibility after the menu is
        // built.
        optionsMenu = menu;
        if (circleData != null) {
            if (menu != null) {
                menu.findItem(R.id.menu_edit).setVisible(true);
                menu.findItem(R.id.menu_save).setVisible(false);
            }
        } else {
            if (menu != null) {
                menu.findItem(R.id.menu_edit).setVisible(false);
                menu.findItem(R.id.menu_save).setVisible(true);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        int id = item.getItemId();
        switch (id) {
            case R.id.menu_edit:
                // Only screens started with isMain may move the fence; fenceMovable lets camera
                // moves re-center the circle. Other screens get a help dialog instead.
                if (isMain) {
                    optionsMenu.findItem(R.id.menu_edit).setVisible(false);
                    optionsMenu.findItem(R.id.menu_save).setVisible(true);
                    fenceMovable = true;
                } else {
                    showFenceHelp();
                }
                break;
            case R.id.menu_save:
                saveFence();
                break;
            // Falls through into default with no break: the item also goes to super after finish,
            // and super's result is returned.
            case android.R.id.home:
                this.finish();
                default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    private void showFenceHelp() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle(getString(R.string.title_fence_help))
                .setMessage(getString(R.string.info_fence_help))
                .setPositiveButton(R.string.action_confirm, null)
                .create().show();
    }

    private void initViews() {
        // The parcelable is null when the extra is missing; "isMain" defaults to false.
        circleData = getIntent().getParcelableExtra("dataCircle");
        isMain = getIntent().getBooleanExtra("isMain", false);
        toolbar = (Toolbar) findViewById(R.id.main_tool_bar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addressView = (TextView) findViewById(R.id.txt_fence_name);
        radiusSeekBar = (SeekBar) findViewById(R.id.fs_bar);
        radiusLabel = (TextView) findViewById(R.id.txt_fence_radius_label);
        nameView = (TextView) findViewById(R.id.txt_fence_address);
        searchButton = (ImageButton) findViewById(R.id.btn_fence_search_address);
        // The search button is shown only on isMain screens; its click opens the name dialog.
        searchButton.setVisibility(isMain ? View.VISIBLE : View.GONE);
        radiusSeekBar.setOnSeekBarChangeListener(this);
        screenWidth = AppUtils.getDisplayMetrics(this).widthPixels;
        leftMargin = (int) getResources().getDimension(R.dimen.thumb_left_margin);
        rightMargin = (int) getResources().getDimension(R.dimen.thumb_right_margin);
        labelWidth = (int) getResources().getDimension(R.dimen.thumb_width);
        labelHeight = (int) getResources().getDimension(R.dimen.thumb_height);
        maxProgress = radiusSeekBar.getMax();
        // The screen width minus the converted margins is shared among max+1 thumb positions to
        // give the label's step in pixels.
        stepPixels = (screenWidth - AppUtils.dipToPx(this, leftMargin + rightMargin)) / (maxProgress + 1);
        // A seek bar max of zero would make this division throw.
        radiusStep = 700 / maxProgress;
        searchButton.setOnClickListener(this);
        createNameDialog();
    }

    private void createNameDialog() {
        nameDialogView = LayoutInflater.from(this).inflate(R.layout.layout_fence_name_dialog, null);
        nameInput = (EditText) nameDialogView.findViewById(R.id.ed_fence_name);
        nameDialog = new android.support.v7.app.AlertDialog.Builder(this).setView(nameDialogView).setTitle(getString(R.string.menu_fence_name)).setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.action_confirm, new FenceGoogleMapNameDialogListener(this)).create();
    }


    private void showNameDialog() {
        String fenceName = nameView.getText().toString();
        nameInput.setText(fenceName);
        // Moves the cursor to the end of the prefilled name.
        Selection.setSelection(nameInput.getText(), nameInput.getText().toString().length());
        nameDialog.show();
    }


    private void saveFence() {
        String fenceName = nameView.getText().toString();
        String address = addressView.getText().toString();
        // A blank fence name opens the name dialog instead of saving.
        if (fenceName == null || "".equalsIgnoreCase(fenceName.trim())) {
            if (nameDialog == null)
                createNameDialog();
            nameDialog.show();
        } else {
            if (phoneImeiRepository == null) {
                phoneImeiRepository = new PhoneImeiRepository(this);
            }
            // Looks up the IMEI of the device whose phone is stored in preferences.
            String imei = phoneImeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));
            if (loadingDialog == null)
                loadingDialog = WaitingDialog.create(this);
            loadingDialog.show();
            // Needs a drawn fenceCircle. It sends longitude first, then latitude, the radius
            // truncated to whole metres as text, and "0" as server id for a new fence. The reply
            // goes to FenceGoogleMapSaveCallback.
            ServerApiClient.getInstance(this).editRange(this, imei, fenceCircle.getCenter().longitude, fenceCircle.getCenter().latitude, nameView.getText().toString(), addressView.getText().toString(), (int) fenceCircle.getRadius() + "", circleData==null?"0":circleData.getServerId()+"", new FenceGoogleMapSaveCallback(this));
        }
    }

    /**
     * 加载地图完成时执行
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // The third argument is true only when creating a new fence.
        googleFenceHelper = new MapController(this, googleMap, (circleData == null));
        if (circleData != null) {
            // The options menu may not exist yet; onCreateOptionsMenu makes the same choice when
            // it is built.
            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.menu_edit).setVisible(true);
                optionsMenu.findItem(R.id.menu_save).setVisible(false);
            }
            addressView.setText(circleData.getAddress());
            nameView.setText(circleData.getName());
            fenceCircle = googleFenceHelper.showCircle(new LatLng(circleData.getLatitude(), circleData.getLongitude()), circleData.getRadius());
            // Maps the saved radius to a progress value, for example (600 - 300) / 100 = 3. When
            // the value changes, onProgressChanged sets the circle's radius.
            radiusSeekBar.setProgress((circleData.getRadius() - 300) / radiusStep);
        } else {
            if (optionsMenu != null) {
                optionsMenu.findItem(R.id.menu_edit).setVisible(false);
                optionsMenu.findItem(R.id.menu_save).setVisible(true);
            }
        }
        // Camera events start only after the controller and any existing circle exist.
        googleMap.setOnCameraChangeListener(this);
    }

    /**
     * 地图状态改变时
     *
     * @param cameraPosition
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // The first change for a new fence draws a 300 m circle at the target and makes it
        // movable. Afterwards, every change while movable re-centres the circle and requests an
        // address for the new centre, which FenceGoogleMapAddressCallback receives.
        if (circleData == null && (fenceCircle == null)) {
            fenceMovable = true;
            fenceCircle = googleFenceHelper.showCircle(cameraPosition.target, 300);
        } else if (fenceMovable && fenceCircle != null) {
            fenceCircle.setCenter(cameraPosition.target);
            googleFenceHelper.reverseGeocode(cameraPosition.target.latitude,
                    cameraPosition.target.longitude, new FenceGoogleMapAddressCallback(FenceGoogleMapActivity.this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_fence_search_address:
                showNameDialog();
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Radius equals step × progress + 300. With a 100 m step, progress 2 gives 500 m, and the
        // label's left edge sits at leftMargin + 2 × stepPixels.
        radius = radiusStep * progress + 300;
        radiusLabel.layout(leftMargin + stepPixels * progress, 0, leftMargin + labelWidth + stepPixels * progress, labelHeight);
        radiusLabel.setText(radius + "m");
        // The circle is null before an existing fence is drawn or a new fence's first camera
        // change.
        if (fenceCircle != null) {
            fenceCircle.setRadius(radius);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
