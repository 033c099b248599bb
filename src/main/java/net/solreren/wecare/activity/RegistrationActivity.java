/*
 * Signs up a new account. initViews opens a region database whose file name carries the app
 * version name, and loadCountry uses it to fill the country name and code from saved preferences,
 * the device locale, or a fixed default code. The region picker, started with request code 1, can
 * replace both values through onActivityResult. register checks the inputs in a fixed order; once
 * all pass, it shows a shared waiting dialog and asks ServerApiClient for the server of the
 * code-prefixed account, handing a RegistrationCallback the code, account, password and email.
 * onDestroy closes the database and drops the view references.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.region.RegionLookup;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.view.WaitingDialog;

public class RegistrationActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout regionLayout;
    private TextView countryNameView;
    private TextView countryCodeView;
    private EditText accountInput;
    private EditText emailInput;
    private EditText passwordInput;
    private EditText confirmInput;
    private EditText inviteInput;
    Button registerButton;
    private TextView termsView;

    /**
     * Opened in initViews and closed in onDestroy; loadCountry and every RegionLookup call here
     * read through it, so they must run between those two points.
     */
    private SQLiteDatabase regionDatabase;
    private Cursor cursor;
    private String languageCode;
    /**
     * Created on the first register attempt that passes validation and reused for later attempts.
     */
    WaitingDialog loadingDialog;

    @Override
    public void onStateChanged(boolean changed, String... groups) {

    }

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The version name is part of the file name, so a different version name opens a different
        // database file.
        regionDatabase = openOrCreateDatabase("region_v" + AppUtils.getVersionName(this), MODE_PRIVATE, null);
        languageCode = AppUtils.getLanguageCode(this);
        regionLayout = (LinearLayout) findViewById(R.id.regionLayout);
        countryNameView = (TextView) findViewById(R.id.countryNameText);
        countryCodeView = (TextView) findViewById(R.id.countryCodeText);
        accountInput = (EditText) findViewById(R.id.accountEditText);
        emailInput = (EditText) findViewById(R.id.emailEditText);
        passwordInput = (EditText) findViewById(R.id.passwordEditText);
        confirmInput = (EditText) findViewById(R.id.confirmPasswordEditText);
        inviteInput = (EditText) findViewById(R.id.inviteCodeEditText);
        registerButton = (Button) findViewById(R.id.registerButton);
        termsView = (TextView) findViewById(R.id.termText);
        regionLayout.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        termsView.setOnClickListener(this);
        // Runs last, after the two country views are bound, because it writes into them.
        loadCountry();
    }

    /**
     * A non-empty saved code is shown with its name looked up in the region database. Without one,
     * the locale's country name is looked up for its code. If that lookup gives null, an empty
     * string or the text "null", the fixed code "+86" is used and its name is looked up instead;
     * otherwise the locale name is shown with the found code.
     */
    private void loadCountry() {
        String countryCode = AppPreferences.getCountryCode(this);
        if (countryCode == null || "".equalsIgnoreCase(countryCode)) {
            String countryName = AppUtils.getCountryName(this);
            countryCode = RegionLookup.getRegionCode(this, regionDatabase, countryName);
            System.out.println("countryName:" + countryName + "code:" + countryCode);
            // The literal string "null" from the lookup is treated the same as a missing code.
            if (countryCode == null || "".equalsIgnoreCase(countryCode) || "null".equalsIgnoreCase(countryCode)) {
                countryCode = "+86";
                countryCodeView.setText(countryCode);
                countryNameView.setText(RegionLookup.getRegionName(this, regionDatabase, countryCode));
            } else {
                countryCodeView.setText(countryCode);
                countryNameView.setText(countryName);
            }
        } else {
            countryCodeView.setText(countryCode);
            countryNameView.setText(RegionLookup.getRegionName(this, regionDatabase, countryCode));
        }

    }

    private void openTerms() {
        startActivity(new Intent(this, TermsOfServicesActivity.class));
    }

    private void openRegionPicker() {
        startActivityForResult(new Intent(this, RegionActivity.class), 1);
    }

    /**
     * The button is disabled first. Each failing check sets one error on its field and re-enables
     * the button, so only the first failing check is reported. On the path that sends the request,
     * the button is left unclickable here.
     */
    private void register() {
        registerButton.setClickable(false);
        String countryName = countryNameView.getText().toString();
        String countryCode = countryCodeView.getText().toString();
        // Account and both passwords are trimmed, but email and invite code are taken as typed.
        String account = accountInput.getText().toString().trim();

        String email = emailInput.getText().toString();
        String inviteCode = inviteInput.getText().toString();
        String password = passwordInput.getText().toString().trim();
        String confirmPassword = confirmInput.getText().toString().trim();

        if ("".equalsIgnoreCase(account)) {
            accountInput.setError(getString(R.string.validate_setting_account_empty));
            registerButton.setClickable(true);
        } else if (!TextUtils.isEmpty(email) && !AppUtils.isValidEmail(email)) {
            // Email is optional: an empty field skips the format check, while any non-empty text
            // must pass isValidEmail.
            emailInput.setError(getString(R.string.validate_manager_not_email));
            registerButton.setClickable(true);
        } else if ("".equalsIgnoreCase(password)) {
            passwordInput.setError(getString(R.string.validate_setting_password_empty));
            registerButton.setClickable(true);
        } else if (!password.equals(confirmPassword)) {
            // Passwords are compared after trimming, so "secret1 " and "secret1" count as equal.
            confirmInput.setError(getString(R.string.validate_setting_password_confirm_validate));
            registerButton.setClickable(true);
        } else if (password.length() < 6 || password.length() > 16) {
            // Bounds are inclusive: 6 or 16 characters pass, while 5 or 17 fail. The mismatch
            // check runs first, so this error only appears once both fields match.
            passwordInput.setError(String.format(getString(R.string.validate_setting_password_length), 6, 16));
            registerButton.setClickable(true);
        } else {
            if (loadingDialog == null) {
                loadingDialog = WaitingDialog.create(this);
            }
            loadingDialog.show();
            // The lookup key is the code joined directly to the account, e.g. "+1" and "5551234"
            // give "+15551234". The callback also receives the two values separately.
            ServerApiClient.getInstance(this).getServer(this, countryCode + account, new RegistrationCallback(this,
                    countryCode, account, password, email));

        }
    }

    private void showNoticeDialog() {
        new android.support.v7.app.AlertDialog.Builder(this).setTitle(R.string.tips).setMessage(R.string.registration_notice).setPositiveButton(R.string.ok, null).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1, the region picker, is handled; a cancelled pick leaves the shown
        // country as it was.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        String countryName = data.getStringExtra("countryName");
                        String countryCode = data.getStringExtra("countryCode");
                        countryNameView.setText(countryName);
                        countryCodeView.setText(countryCode);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.regionLayout:
                openRegionPicker();
                break;
            case R.id.termText:
                openTerms();
                break;
            case R.id.registerButton:
                register();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        initViews();
        // The notice dialog is shown on every creation, after the views and country are set up.
        showNoticeDialog();
    }

    @Override
    protected void onDestroy() {
        // The cursor is closed before the database; both fields are nulled either way.
        if (cursor != null)
            cursor.close();
        cursor = null;

        // The isOpen check keeps an already closed database from being closed again.
        if (regionDatabase != null && regionDatabase.isOpen())
            regionDatabase.close();
        regionDatabase = null;

        regionLayout = null;
        countryNameView = null;
        countryCodeView = null;
        accountInput = null;
        emailInput = null;
        passwordInput = null;
        confirmInput = null;
        registerButton = null;
        loadingDialog = null;
        termsView = null;
        inviteInput = null;

        // The content is swapped for destory_layout before the superclass teardown runs.
        setContentView(R.layout.destory_layout);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        // Home finishes the activity and still passes the item on to the superclass.
        return super.onOptionsItemSelected(item);
    }

}
