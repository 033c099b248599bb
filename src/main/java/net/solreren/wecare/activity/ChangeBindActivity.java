/*
 * Shows the current device phone and, when the confirm button is pressed, asks the server to
 * switch the watch binding for that number. requestChangeBind looks up the device token by phone
 * and reads the country code and IM group from the stored device record. It then shows a waiting
 * dialog and calls switchWatch with the hour offset from AppUtils, passing the IM group to
 * ChangeBindCallback.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.view.WaitingDialog;

public class ChangeBindActivity extends BaseActivity implements View.OnClickListener {
    private Button confirmButton;
    private TextView phoneText;
    private String phoneNumber;
    WaitingDialog loadingDialog;
    private DeviceManager settingsService;
    private PhoneImeiRepository tokenService;

    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        phoneText = (TextView) findViewById(R.id.phone_number);
        // The phone read here is reused by requestChangeBind, so the request targets the number
        // shown.
        phoneNumber = AppPreferences.getDevicePhone(this);
        phoneText.setText(phoneNumber);

        confirmButton = (Button) findViewById(R.id.confirm_change_bind);
        confirmButton.setOnClickListener(this);
    }
    
    /**
     * Needs a device record for phoneNumber. The two services are created on first use and kept
     * for later presses.
     */
    private void requestChangeBind(){
    	if(tokenService == null) {
            tokenService = new PhoneImeiRepository(this);
        }
        String devToken = tokenService.getImeiByPhone(phoneNumber);
        if (settingsService == null) {
            settingsService = new DeviceManager(this);
        }
        
        Device device = settingsService.findDeviceByPhone(phoneNumber);
        String country = device.getCountryCode();
        String imGroup = device.getImGroup();
        if (loadingDialog == null) {
            loadingDialog = WaitingDialog.create(this);
        }
        loadingDialog.show();
        ServerApiClient.getInstance(this).switchWatch(this, country, phoneNumber, devToken, AppUtils.getDstAwareOffsetHours(), new ChangeBindCallback(this,imGroup));    	
    }

	@Override
	public void onStateChanged(boolean changed, String... groups) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
        case R.id.confirm_change_bind:
        	requestChangeBind();
            break;
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_bind);
        initViews();		
	}
}
