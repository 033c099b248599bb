/*
 * Positive-button listener that sends a fixed command string through ServerApiClient.transSms. The
 * reply goes to LocationSmsResultCallback, which reads the phone number stored here.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

import net.solreren.wecare.callback2.ServerApiClient;

class LocationSmsDialogListener implements DialogInterface.OnClickListener {

    final LocationAmapActivity activity;
    final String phone;

    LocationSmsDialogListener(LocationAmapActivity activity, String phone) {
        super();
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ServerApiClient.getInstance(activity).transSms(activity, "SGDW*100", new LocationSmsResultCallback(this));
    }
}
