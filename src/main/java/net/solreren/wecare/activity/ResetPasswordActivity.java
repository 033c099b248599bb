/*
 * Requests a password reset for an account. As on the sign-up screen, initViews opens the
 * version-named region database, and loadCountry fills the country name and code from preferences,
 * the device locale, or the fixed code "+86". The region picker with request code 1 can replace
 * both values. resetPassword requires a non-empty account and an email that passes isValidEmail,
 * then shows a shared waiting dialog and asks ServerApiClient for the account's server with a
 * ResetPasswordServerCallback.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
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

/*
* Lets the user request a password reset for an account.
 */
public class ResetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout regionLayout;
    private TextView countryNameView;
    private TextView countryCodeView;
    private EditText accountInput;
    private EditText emailInput;
    private Button resetButton;

    /**
     * Opened in initViews, read by every RegionLookup call here, and closed in onDestroy.
     */
    private SQLiteDatabase database;
    private Cursor cursor;
    private String languageCode;
    WaitingDialog loadingDialog;

    @Override
    public void onStateChanged(boolean changed, String... groups) {

    }


    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The version name is part of the file name, so each version name has its own region
        // database.
        database = openOrCreateDatabase("region_v" + AppUtils.getVersionName(this), MODE_PRIVATE, null);
        languageCode = AppUtils.getLanguageCode(this);
        regionLayout = (LinearLayout) findViewById(R.id.resetRegionLayout);
        countryNameView = (TextView) findViewById(R.id.resetCountryNameText);
        countryCodeView = (TextView) findViewById(R.id.resetCountryCodeText);
        accountInput = (EditText) findViewById(R.id.resetAccountEditText);
        emailInput = (EditText) findViewById(R.id.resetEmailEditText);
        resetButton = (Button) findViewById(R.id.resetButton);

        regionLayout.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        loadCountry();
    }

    /**
     * A saved non-empty code wins, and its name comes from the database. Otherwise the locale
     * country name is looked up for a code; a null, empty or "null" result falls back to "+86"
     * with its looked-up name.
     */
    private void loadCountry() {
        String countryCode = AppPreferences.getCountryCode(this);
        String countryName;
        if (countryCode == null || "".equalsIgnoreCase(countryCode)) {
            countryName = AppUtils.getCountryName(this);
            countryCode = RegionLookup.getRegionCode(this, database, countryName);
            // The text "null" returned by the lookup counts as no code.
            if (countryCode == null || "".equalsIgnoreCase(countryCode) || "null".equalsIgnoreCase(countryCode)) {
                countryCode = "+86";
                countryCodeView.setText(countryCode);
                countryNameView.setText(RegionLookup.getRegionName(this, database, countryCode));
            } else {
                countryCodeView.setText(countryCode);
                countryNameView.setText(countryName);
            }
        } else {
            countryCodeView.setText(countryCode);
            countryNameView.setText(RegionLookup.getRegionName(this, database, countryCode));
        }
    }

    private void openRegionPicker() {
        startActivityForResult(new Intent(this, RegionActivity.class), 1);
    }

    private void resetPassword() {
        String countryName = countryNameView.getText().toString();
        String countryCode = countryCodeView.getText().toString();
        // The account is trimmed, so an account of only spaces is rejected as empty; the email is
        // checked as typed.
        String account = accountInput.getText().toString().trim();
        String email = emailInput.getText().toString();

        // Only the first failing check sets an error, and nothing is sent in that case.
        if ("".equals(account))
            accountInput.setError(getString(R.string.validate_setting_account_empty));
        else if (!AppUtils.isValidEmail(email)) {
            // Unlike on the sign-up screen, the email goes to isValidEmail even when empty; there
            // is no emptiness guard before it.
            emailInput.setError(getString(R.string.validate_contact_phone_empty));
        } else {
            if(loadingDialog == null){
                loadingDialog = WaitingDialog.create(this);
            }
            loadingDialog.show();
            // The directory is asked for the account's server first, as at login; the reset then
            // sends code and account as separate values, not joined into one string.
            ServerApiClient.getInstance(this).getServer(this, countryCode + account,
                    new ResetPasswordServerCallback(this, countryCode, account, email));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 from the picker is handled; a cancelled pick keeps the shown
        // country.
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
            case R.id.resetRegionLayout:
                this.openRegionPicker();
                break;
            case R.id.resetButton:
                // The button is off only while resetPassword runs and is re-enabled as soon as it
                // returns, on every path, including the one that sends the request.
                resetButton.setClickable(false);
                resetPassword();
                resetButton.setClickable(true);
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        this.initViews();
    }

    @Override
    protected void onDestroy() {

        // The cursor is closed before the database; the fields are nulled afterwards.
        if (cursor != null)
            cursor.close();
        if (database.isOpen())
            database.close();
        cursor = null;
        database = null;
        regionLayout = null;
        countryNameView = null;
        countryCodeView = null;
        accountInput = null;
        emailInput = null;
        resetButton = null;
        loadingDialog = null;

        // destory_layout replaces the content before the superclass teardown runs.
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

        // Home finishes the activity and the item still reaches the superclass.
        return super.onOptionsItemSelected(item);
    }
}
