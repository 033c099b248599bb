/*
 * Lets the signed-up user change the account password. onClick checks that the old and new fields
 * are not blank and that the new and confirmation entries match, marking the first failing field
 * with an error. It then shows a waiting dialog and sends the change for the signed-up phone, with
 * the reply going to ChangePasswordCallback.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.view.WaitingDialog;

public class ChangePasswordActivity extends BaseActivity implements View.OnClickListener {
    private Button submitButton;
    private EditText oldPasswordEdit;
    private EditText newPasswordEdit;
    private EditText confirmPasswordEdit;

    WaitingDialog loadingDialog;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        oldPasswordEdit = (EditText) findViewById(R.id.old_password);
        newPasswordEdit = (EditText) findViewById(R.id.new_password);
        confirmPasswordEdit = (EditText) findViewById(R.id.confirm_password);
        submitButton = (Button) findViewById(R.id.confirm);
        submitButton.setOnClickListener(this);
    }

	@Override
	public void onStateChanged(boolean changed, String... groups) {
		
	}
	
	@Override
	public void onClick(View v) {
		// The button is disabled during validation and re-enabled on every branch. On success it
		// is re-enabled right after the request is issued, not when the reply arrives.
		v.setClickable(false);
        String oldPwd = oldPasswordEdit.getText().toString();
        String newPwd = newPasswordEdit.getText().toString();
        String confirmedPwd = confirmPasswordEdit.getText().toString();

        // Blank means empty after trimming, so spaces alone count as missing, while the passwords
        // themselves are sent untrimmed.
        if ("".equalsIgnoreCase(oldPwd.trim())) {
            oldPasswordEdit.setError(getString(R.string.phone_null));
            v.setClickable(true);
            
        } else if ("".equalsIgnoreCase(newPwd.trim())) {
            newPasswordEdit.setError(getString(R.string.phone_null));
            v.setClickable(true);
            
        } else if (!newPwd.equals(confirmedPwd)) {
        	// The new and confirmed entries must match exactly, including spaces and case.
        	confirmPasswordEdit.setError(getString(R.string.password_unmatch));
            v.setClickable(true);
            
        } else {
            // The waiting dialog is created once and reused on later submits.
            if (loadingDialog == null) {
                loadingDialog = WaitingDialog.create(this);
            }
            loadingDialog.show();
            ServerApiClient.getInstance(this).changePassword(this, AppPreferences.getSignUpPhone(this), oldPwd, newPwd, new ChangePasswordCallback(this));
            v.setClickable(true);            
        }		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_changepassword);
        initViews();		
	}

	/**
	 * Drops view references, closes and drops the waiting dialog, then shows the loading layout
	 * before the base teardown.
	 */
	@Override
	protected void onDestroy() {
        oldPasswordEdit = null;
        newPasswordEdit = null;
        confirmPasswordEdit = null;
        submitButton = null;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;

        setContentView(R.layout.view_loading);
        super.onDestroy();
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
