package net.solreren.wecare.activity;

import android.content.DialogInterface;

import net.solreren.wecare.callback2.ServerApiClient;

/**
 * Dialog confirm action that sends a fixed command string through transSms. The reply is used as
 * the SMS body.
 */
class LocationGoogleMapSendCommandListener implements DialogInterface.OnClickListener {

    final LocationGoogleMapActivity activity;
    final String phone;

    LocationGoogleMapSendCommandListener(LocationGoogleMapActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The command text is fixed here. The phone field is passed on to the callback as the SMS
        // destination.
        ServerApiClient.getInstance(this.activity).transSms(this.activity, "SGDW*100", new LocationGoogleMapSendCommandCallback(this));
    }
}
