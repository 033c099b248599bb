/*
 * Signs the user in with a country code, phone number and password. initViews opens a region
 * database named after the app version and restores the country code from preferences or from the
 * device's country, falling back to +86. It also pre-fills the phone and stored password of the
 * last sign-up account. When the login button is pressed, attemptLogin validates the input, shows
 * a waiting dialog and asks ServerApiClient for the server of the full number, handing the
 * credentials to LoginServerCallback. login sends them with the language and an android tag to
 * LoginResultCallback, and the region picker's result fills the region views in onActivityResult.
 */
package net.solreren.wecare.activity;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.region.RegionLookup;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.UserService;
import net.solreren.wecare.view.WaitingDialog;

public class LoginActivity extends AppCompatActivity
        implements View.OnClickListener {

    private LinearLayout regionLayout;
    private TextView regionNameText;
    private TextView regionCodeText;
    private EditText phoneInput;
    private EditText passwordInput;
    private Button loginButton;
    private TextView forgotPasswordText;
    private TextView registerText;

    /**
     * Opened in initViews under a name that includes the version name, passed to RegionLookup, and
     * closed in onDestroy.
     */
    private SQLiteDatabase regionDb;
    private Cursor cursor = null;
    private String language;

    WaitingDialog loadingDialog;

    DeviceManager deviceManager;
    private UserService userService;

    /**
     * Submits the username and password to the server.
     */
    void login(String countryCode, String phone, String password) {

        ServerApiClient.getInstance(this)
                .login(this, countryCode, phone, password, language, "android", new LoginResultCallback(this));
    }

    private void initViews() {

        regionDb = openOrCreateDatabase("region_v" + AppUtils.getVersionName(this), Context.MODE_PRIVATE, null);
        language = AppUtils.getLanguageCode(this);
        deviceManager = new DeviceManager(this);

        regionLayout = (LinearLayout) findViewById(R.id.ll_region);
        regionNameText = (TextView) findViewById(R.id.tv_region_name);
        regionCodeText = (TextView) findViewById(R.id.tv_region_code);
        phoneInput = (EditText) findViewById(R.id.et_phone_login);
        passwordInput = (EditText) findViewById(R.id.et_password_login);
        loginButton = (Button) findViewById(R.id.btn_login);
        forgotPasswordText = (TextView) findViewById(R.id.tv_forget_pwd);
        registerText = (TextView) findViewById(R.id.tv_register_login);

        regionLayout.setOnClickListener(this);
        regionCodeText.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        forgotPasswordText.setOnClickListener(this);
        registerText.setOnClickListener(this);

        restoreRegion();

        // The stored sign-up phone begins with the country code, so its first
        // getCountryCode().length() characters are dropped; with code +86 the first three
        // characters go. UserService must hold a user record for that phone, since getPassword is
        // called on the result directly.
        if (AppPreferences.getSignUpPhone(this) != null) {

            phoneInput.setText(AppPreferences.getSignUpPhone(this).substring(AppPreferences.getCountryCode(this).length()));


            if (userService == null)
                userService = new UserService(this);

            String savedPassword = userService.findUser(AppPreferences
                    .getSignUpPhone(this)).getPassword();
            if (savedPassword != null)
                passwordInput.setText(savedPassword);

        }

        // CONNECTION_CONFLICT in the data extra shows a dialog that back and outside touches
        // cannot dismiss, so only its OK handler closes it.
        String data = getIntent().getStringExtra("data");
        if (data != null && "CONNECTION_CONFLICT".equalsIgnoreCase(data)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder.setMessage(getString(R.string.str_connection_conflict))
                    .setPositiveButton(R.string.ok, new LoginDialogClickListener(this))
                    .setCancelable(false)
                    .create();
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    /**
     * Restore country code.
     * First, try to query the saved country code to AppPreferences
     * Second, try to query the country code of the phone.
     */
    private void restoreRegion() {

        // RegionLookup answers wrong code for a saved code it cannot match. That text goes into
        // the code view with an empty name, and attemptLogin treats it as a cue to reopen the
        // picker.
        String regionCode = AppPreferences.getCountryCode(this);

        if (regionCode != null && !"".equalsIgnoreCase(regionCode)) {

            String countryName = RegionLookup.getRegionName(this, regionDb, regionCode);

            if ("wrong code".equalsIgnoreCase(countryName)) {
                regionNameText.setText("");
                regionCodeText.setText(countryName);
            } else {
                regionNameText.setText(countryName);
                regionCodeText.setText(AppPreferences.getCountryCode(this));
            }
        } else {
            String countryName = AppUtils.getCountryName(this);
            String lookedUpCode = RegionLookup.getRegionCode(this, regionDb, countryName);

            // A lookup result that is null, empty or the text null counts as no match and falls
            // back to +86 with its looked-up name.
            if (lookedUpCode != null && !"".equalsIgnoreCase(lookedUpCode)
                    && !"null".equalsIgnoreCase(lookedUpCode)) {
                regionCodeText.setText(lookedUpCode);
                regionNameText.setText(countryName);
            } else {
                regionCodeText.setText("+86");
                regionNameText.setText(RegionLookup.getRegionName(this, regionDb, "+86"));
            }
        }
    }

    private void openRegionPicker() {
        Intent intent = new Intent(this, RegionActivity.class);
        startActivityForResult(intent, 1);
    }

    /**
     * Validation stops at the first failure: a blank phone, then a blank password, then a length
     * outside 6 to 16 counted before trimming. A 5-character password therefore gets the length
     * error.
     */
    private void attemptLogin() {
        String code = regionCodeText.getText().toString();

        if ("wrong code".equalsIgnoreCase(code)) {
            Intent intent = new Intent(this, RegionActivity.class);
            startActivityForResult(intent, 1);
        }

        String phone = phoneInput.getText().toString();
        String password = passwordInput.getText().toString();

        if (phone == null || "".equalsIgnoreCase(phone.trim()))
            phoneInput.setError(getString(R.string.err_signup_phone));
        else if (password == null || "".equalsIgnoreCase(password.trim()))
            passwordInput.setError(getString(R.string.et_password_hint));
        else if (password.length() < 6 || password.length() > 16)
            passwordInput.setError(String.format(getString(R.string.err_password_length), 6, 16));
        else {
            // The waiting dialog is created once and reused on later attempts.
            if (loadingDialog == null)
                loadingDialog = WaitingDialog.create(this);
            loadingDialog.show();

            // The server lookup uses the code and phone joined with no separator, so the number
            // reads as +86 followed by the digits.
            ServerApiClient.getInstance(this)
                    .getServer(this, code + phone, new LoginServerCallback(this, code, phone, password));
        }
    }

    private void openResetPassword() {
        startActivity(new Intent(this, ResetPasswordActivity.class));
    }

    private void openRegistration() {
        startActivity(new Intent(this, RegistrationActivity.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        String regionName = data.getStringExtra("countryName");
                        String regionCode = data.getStringExtra("countryCode");
                        regionNameText.setText(regionName);
                        regionCodeText.setText(regionCode);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        // The login button is disabled only while attemptLogin runs, and attemptLogin returns once
        // the asynchronous server request has started.
        switch (v.getId()) {
            case R.id.ll_region:
            case R.id.tv_region_code:
                openRegionPicker();
                break;
            case R.id.btn_login:
                loginButton.setClickable(false);
                attemptLogin();
                loginButton.setClickable(true);
                break;
            case R.id.tv_forget_pwd:
                openResetPassword();
                break;
            case R.id.tv_register_login:
                openRegistration();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
    }

    @Override
    protected void onDestroy() {

        if (cursor != null) {
            cursor.close();
            cursor = null;
        }

        if (regionDb.isOpen()) {
            regionDb.close();
            regionDb = null;
        }
        language = null;

        regionLayout = null;
        regionNameText = null;
        regionCodeText = null;
        phoneInput = null;
        passwordInput = null;
        loginButton = null;
        forgotPasswordText = null;
        registerText = null;

        loadingDialog = null;
        deviceManager = null;
        userService = null;

        setContentView(R.layout.empty_view);

        super.onDestroy();

        try {
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
