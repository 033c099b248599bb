/*
 * Collects what is needed to bind a device (name, phone with its country dialing code, serial,
 * optional IMEI, device type and UTC offset), checks it and sends a bind request through
 * ServerApiClient while a waiting dialog is shown. onCreate runs initViews, which wires the views,
 * opens a region SQLite database, fills the country from preferences and the offset from the
 * device clock, and then shows a welcome dialog. The device type comes from a ListPopupWindow;
 * deviceType and selectedTypeIndex drive both submitBind and the popup's placement. The QR scanner
 * and region picker report back through onActivityResult with request codes 1 and 2, and camera
 * permission uses code 0x01. onDestroy closes the database and drops view references.
 */
package net.solreren.wecare.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListPopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.solreren.wecare.R;
import net.solreren.wecare.app.App;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.bitmap.PermissionUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.region.RegionLookup;
import net.solreren.wecare.util.ChineseLengthFilter;
import net.solreren.wecare.view.WaitingDialog;

/**
 * Fields without private (etDeviceType, loadingDialog, welcomeDialog, typePopup, deviceType,
 * selectedTypeIndex) are reachable from other classes in this package, such as the listener
 * classes constructed here.
 */
public class BindDeviceActivity extends BaseActivity implements View.OnClickListener {
  private Cursor cursor;
  private SQLiteDatabase database;
  private TextView tvCountryName;
  private TextView tvCountryCode;
  private EditText etName;
  private EditText etPhone;
  private EditText etDeviceId;
  private EditText etImei;
  EditText etDeviceType;
  private ImageView ivScan;
  private Button btnSubmit;
  private LinearLayout regionRow;
  private LinearLayout typeRow;
  private TextInputLayout tilName;
  private TextInputLayout tilPhone;
  private TextInputLayout tilImei;
  private TextInputLayout tilSerialHint;
  private FloatingActionButton fabSave;
  WaitingDialog loadingDialog;
  android.support.v7.app.AlertDialog welcomeDialog;
  private View headerView;
  private RadioGroup radioGroup;
  ListPopupWindow typePopup;
  private LinearLayout stickRow;

  private TextInputLayout tilTimezone;

  private EditText etTimezone;

  private String userToken;

  /**
   * While this is null or empty, submitBind opens the type popup instead of sending the request.
   */
  String deviceType = null;

  /**
   * The value -1 means no type is selected; showTypePopup uses it for both the vertical offset and
   * the initial selection.
   */
  int selectedTypeIndex = -1;

  /**
   * Each hint embeds typeLabel: the first three by String.format on resource templates, the serial
   * hint by putting the label before the serial text.
   */
  void updateHints(String typeCode, String typeLabel) {
    tilName.setHint(String.format(getString(R.string.wecare_name), typeLabel));
    tilPhone.setHint(String.format(getString(R.string.wecare_phone),typeLabel));
    tilImei.setHint(String.format(getString(R.string.device_imei), typeLabel));
    tilSerialHint.setHint(typeLabel+getString(R.string.wecare_sn));
  }
  
  
  private boolean isValidImei(String imei) {
    // Anchors plus matches() require the whole string to be digits, so a 14-digit value or 15
    // characters with one letter fail.
    Pattern p = Pattern.compile("^\\d{15}$");
    Matcher m = p.matcher(imei);
    // Empty input counts as valid; otherwise exactly 15 digits.
    return "".equals(imei)||m.matches();
  }

  /**
   * Shows the introductory dialog.
   */
  private void showWelcomeDialog() {
    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
    builder.setTitle(R.string.welcome_title);
    builder.setMessage(getString(R.string.welcome));
    builder.setPositiveButton(R.string.ok, null);
    (welcomeDialog = builder.create()).show();
  }

  /**
   * Initialize all views, listeners and handlers of the activity.
   */
  private void initViews() {
    toolbar = (Toolbar)findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    fabSave = (FloatingActionButton)findViewById(R.id.fab_save);
    // The save button uses its own listener class built with this activity, not the onClick switch
    // below.
    fabSave.setOnClickListener(new WelcomeDialogClickListener(this));
    // The name includes the app version name, so each version opens its own private region
    // database file.
    database = openOrCreateDatabase("region_v" + AppUtils.getVersionName(this), Context.MODE_PRIVATE, null);
    userToken = AppUtils.getUserToken(this);

    regionRow = (LinearLayout)findViewById(R.id.country_row);
    tvCountryName = (TextView)findViewById(R.id.wecare_country_name);
    tvCountryCode = (TextView)findViewById(R.id.wecare_country_code);

    etName = (EditText)findViewById(R.id.valueWecareName);
    etPhone = (EditText)findViewById(R.id.valueWecarePhone);
    etDeviceId = (EditText)findViewById(R.id.valueWecareSerial);
    etImei = (EditText)findViewById(R.id.valueWecareIMEI);
    etDeviceType = (EditText)findViewById(R.id.device_type);
    etTimezone = (EditText) findViewById(R.id.timezone);

    typeRow = (LinearLayout)findViewById(R.id.device_type_row);
    ivScan = (ImageView)findViewById(R.id.wecare_scan);
    btnSubmit = (Button)findViewById(R.id.wecare_submit);


    tilName = (TextInputLayout)findViewById(R.id.wecare_name_hint);
    tilPhone = (TextInputLayout)findViewById(R.id.wecare_phone_hint);
    tilImei = (TextInputLayout)findViewById(R.id.device_imei_hint);
    tilSerialHint = (TextInputLayout)findViewById(R.id.wecare_sn_hint);
    tilTimezone = (TextInputLayout)findViewById(R.id.timezone_hint);
    
    stickRow = (LinearLayout) findViewById(R.id.row_stick);

    etDeviceType.setOnClickListener(this);
    typeRow.setOnClickListener(this);
    // Length caps handed to ChineseLengthFilter: 10 for the phone field, 16 for the serial field.
    etPhone.setFilters(new InputFilter[] {new ChineseLengthFilter(this, 10)});
    etDeviceId.setFilters(new InputFilter[] {new ChineseLengthFilter(this, 16)});

    regionRow.setOnClickListener(this);
    ivScan.setOnClickListener(this);
    btnSubmit.setOnClickListener(this);
    
    String countryCode = AppPreferences.getCountryCode(this);
    // A null or empty saved code falls back to "+86"; in both cases the displayed name is looked
    // up in the region database by that code.
    if (countryCode != null && !("").equalsIgnoreCase(countryCode)) {
      tvCountryCode.setText(countryCode);
      String countryName = RegionLookup.getRegionName(this, database, countryCode);
      tvCountryName.setText(countryName);
    } else {
    	tvCountryCode.setText("+86");
    	String countryName = RegionLookup.getRegionName(this, database, "+86");
        tvCountryName.setText(countryName);
    }
    setupTypePopup();
    
    if ("wecare".equalsIgnoreCase("hbd")) {
    	stickRow.setVisibility(View.GONE);
    	this.deviceType = "stick";
    } else {
    	this.deviceType = null;
    	stickRow.setVisibility(View.VISIBLE);
    }
    
    float timezone = 0.0f;
	// The DST-aware offset is tried first; any exception falls back to the default time zone
	// offset.
	try {
		timezone = AppUtils.getDstAwareOffsetHours();
	} catch (Exception e) {
		e.printStackTrace();
		timezone = AppUtils.getDefaultTimeZoneOffset();
	}
    // Zero and positive offsets get an explicit sign, e.g. 8.0f shows "+8.0" and -5.5f shows
    // "-5.5"; Float.parseFloat in submitBind accepts the leading "+".
    etTimezone.setText(timezone >= 0 ? ("+" + timezone) : (timezone+""));
  }

	private void setupTypePopup(){
    // The id array supplies the rows shown in the popup; both arrays are passed to the item click
    // listener.
    String[] deviceTypes = getResources().getStringArray(R.array.device_types_id);
    String[] deviceTypeValues = getResources().getStringArray(R.array.device_types_values);
    
    typePopup = new ListPopupWindow(this);
    typePopup.setAdapter(new ArrayAdapter<String>(this, R.layout.device_type_item, deviceTypes) );
    typePopup.setOnItemClickListener(new DeviceTypeClickListener(this, deviceTypeValues, deviceTypes));
   
  }
  
  private void showTypePopup(){
	typePopup.setAnchorView(etDeviceType);
	  // Shifts the popup up by (index + 1) field heights, e.g. no selection with a 48px field
	  // gives -48, and index 2 gives -144.
	  int offset = -1 * etDeviceType.getHeight() * (selectedTypeIndex == -1 ? 1 : selectedTypeIndex + 1);
	  typePopup.setVerticalOffset(offset);
  	// With no type chosen this passes -1.
  	typePopup.setSelection(selectedTypeIndex);
  	typePopup.show();
  }


  /**
   * Request bind device. Validates the inputted values before performing the
   * server call.
   */
  private void submitBind() {
    String countryCode = tvCountryCode.getText().toString();
    String name = etName.getText().toString();
    String deviceId = etDeviceId.getText().toString();
    String phone = etPhone.getText().toString();
    String imei = etImei.getText().toString();
    String timezoneText = etTimezone.getText().toString();
    float timezone = 0.0f;
    
    // A value that does not parse, or one outside -12 to 14 (e.g. "15"), sets the same error and
    // stops before any other field is checked.
    try {
		timezone = Float.parseFloat(timezoneText);
	} catch (Exception e) {
		tilTimezone.setError(getString(R.string.please_input_exice_timezone));
		return;
	}
    if(timezone < -12 || timezone > 14) {
    	tilTimezone.setError(getString(R.string.please_input_exice_timezone));
		return;
    }

    String countryName = tvCountryName.getText().toString();
    // Checks run in a fixed order and return at the first failure, so one tap shows one error:
    // offset, name, serial, then phone.
    if (name == null || ("").equalsIgnoreCase(name)) {
      etName.setError(getString(R.string.name_not_blank));
      return;
    }

    if (deviceId == null || ("").equalsIgnoreCase(deviceId)) {
      etDeviceId.setError(getString(R.string.serial_not_blank));
      return;
    }

    if (phone == null || ("").equalsIgnoreCase(phone)) {
      etPhone.setError(getString(R.string.phone_not_blank));
      return;
    }

    // an invalid IMEI is flagged but does not stop the request
    if(!isValidImei(imei)){
      etImei.setError(getString(R.string.imei_not_vaild));
    }
    // A missing type opens the picker rather than setting an error text.
    if (deviceType == null || ("").equalsIgnoreCase(deviceType)) {
    	showTypePopup();
      return;
    }

    ServerApiClient serverApiClient = ServerApiClient.getInstance(BindDeviceActivity.this);

    // The dialog is created once and reused; its cancel listener is replaced on each submit with
    // one bound to the current client.
    if (loadingDialog == null)
      loadingDialog = WaitingDialog.create(this);
    loadingDialog.setCancelListener(new TaskCancelListener(BindDeviceActivity.this, serverApiClient));
    loadingDialog.show();
    // countryCode is the displayed dialing code, e.g. "+86"; the IMEI is also handed to the
    // callback.
    serverApiClient.requestBind(BindDeviceActivity.this, countryCode, phone, name,
        deviceId, imei, deviceType, timezone, new BindDeviceCallback(BindDeviceActivity.this, imei, serverApiClient));
  }

  /**
   * Asks the server client to reload devices; the reply is handled by BindDeviceRefreshCallback.
   */
  final void checkDeviceStatus() {
    ServerApiClient serverApiClient = ServerApiClient.getInstance(BindDeviceActivity.this);
    serverApiClient.reloadDevice(BindDeviceActivity.this, new BindDeviceRefreshCallback(BindDeviceActivity.this));
  }

  final void navigateToMain() {
    if ("LoginActivity".equalsIgnoreCase(getIntent().getStringExtra("last_activity"))) {
      App app = (App) getApplication();
      // All three branches behave the same way: finish each tracked running activity, then
      // start MainActivity once.
      for (Activity running : app.getRunningActivitys()) {
        running.finish();
      }
      startActivity(new Intent(BindDeviceActivity.this, MainActivity.class));
    } else if ("SplashActivity".equalsIgnoreCase(getIntent().getStringExtra("last_activity"))) {
      App app = (App) getApplication();
      for (Activity running : app.getRunningActivitys()) {
        running.finish();
      }
      startActivity(new Intent(BindDeviceActivity.this, MainActivity.class));
    } else {
      App app = (App) getApplication();
      for (Activity running : app.getRunningActivitys()) {
        running.finish();
      }
      startActivity(new Intent(BindDeviceActivity.this, MainActivity.class));
    }
  }

  @Override
  public void onStateChanged(boolean changed, String... groups) {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
  	// Results other than RESULT_OK are ignored. Code 1 is the scanner, whose "result" goes into
  	// the IMEI field; code 2 is the region picker, which sets both name and code.
  	if (resultCode == RESULT_OK) {
		switch (requestCode) {
		case 1:
			if (data != null) {
				String scanCode = data.getStringExtra("result");
				etImei.setText(scanCode);
			}
			break;
		case 2:
			if (data != null) {
				String countryName = data.getStringExtra("countryName");
				String countryCode = data.getStringExtra("countryCode");
				tvCountryName.setText(countryName);
				tvCountryCode.setText(countryCode);
			}
			break;
		}
	} 
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.wecare_submit:
    	// submitBind runs on the UI thread and returns once the request is issued, so clickability
    	// is restored before the server replies.
    	btnSubmit.setClickable(false);
    	submitBind();
    	btnSubmit.setClickable(true);
    	break;

    case R.id.wecare_scan:
      // When this returns true the scanner starts at once; otherwise a grant arrives in
      // onRequestPermissionsResult under the same code 0x01, which starts it there.
      if (PermissionUtils.checkOrRequestPermission(BindDeviceActivity.this, "android.permission.CAMERA", 0x01, getString(R.string.camera_permission_not_granted_write_device_type)))
        startActivityForResult(new Intent(BindDeviceActivity.this, ScanCaptureActivity.class), 1);
      break;

    // Tapping either the row or the field itself opens the type popup.
    case R.id.device_type_row:
    case R.id.device_type:
    	showTypePopup();
      break;

    case R.id.country_row:
      startActivityForResult(new Intent(BindDeviceActivity.this, RegionActivity.class), 2);
      break;
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_bind_device);

    initViews();
    // The welcome dialog is shown after all views and fields have been set up.
    showWelcomeDialog();
  }

  @Override
  protected void onDestroy() {

    // Releases the cursor if one is held.
    if (cursor != null) {
      cursor.close();
      cursor = null;
    }

    // Closes the region database opened in initViews.
    if (database.isOpen()) {
      database.close();
      database = null;
    }

    // Dropping view and dialog references lets them be collected even if something still holds
    // this activity.
    tvCountryName = null;
    tvCountryCode = null;
    etName = null;
    etPhone = null;
    etDeviceId = null;
    etImei = null;
    etDeviceType = null;
    typeRow = null;
    ivScan = null;
    btnSubmit = null;
    tilName = null;
    tilPhone = null;
    tilImei = null;
    tilSerialHint = null;
    fabSave = null;
    loadingDialog = null;
    welcomeDialog = null;
    headerView = null;
    radioGroup = null;
    typePopup = null;
    stickRow = null;
    etTimezone = null;
    tilTimezone = null;
    

    // The content is swapped to a blank layout before super.onDestroy.
    setContentView(R.layout.blank_activity);
    super.onDestroy();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
    case android.R.id.home:

      // When opened from the splash screen, up navigation starts the login screen before
      // finishing, instead of only closing this one.
      if ("SplashActivity".equalsIgnoreCase(getIntent().getStringExtra("last_activity"))) {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
      }

      finish();
      break;
    }
    return super.onOptionsItemSelected(item);
  }
  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    switch (requestCode) {
      case 0x01: {

        // An empty grantResults array, as when the request is cancelled, is treated like a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startActivityForResult(new Intent(BindDeviceActivity.this, ScanCaptureActivity.class), 1);

        } else {
          Toast.makeText(BindDeviceActivity.this, "Permission deny",
              Toast.LENGTH_SHORT).show();
        }
        break;
      }

    }
  }

  @Override
  protected void onResume() {
    super.onResume();

  }

}
