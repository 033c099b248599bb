package net.solreren.wecare.activity;

import android.content.DialogInterface;

import net.solreren.wecare.bitmap.DeviceTypeChecker;
import net.solreren.wecare.callback2.ServerApiClient;

/**
 * Confirms a device command and sends it either by SMS text from the server or by a server-side
 * "ctrl" parameter.
 */
class MainCommandDialogListener implements DialogInterface.OnClickListener {

    final MainActivity activity;
    final String deviceType;
    final String command;
    final String devicePhone;
    final String imei;

    MainCommandDialogListener(MainActivity activity, String deviceType, String command, String devicePhone, String imei) {
        this.activity = activity;
        this.deviceType = deviceType;
        this.command = command;
        this.devicePhone = devicePhone;
        this.imei = imei;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Device types accepted by hasFeature go through transSms and are sent as SMS to
        // devicePhone. All others are set on the server using imei.
        if (DeviceTypeChecker.hasFeature(1, this.deviceType)) {
            ServerApiClient.getInstance(this.activity).transSms(this.activity, this.command, new MainCommandCallback(this));
        } else {
            ServerApiClient.getInstance(this.activity).setParams(this.activity, this.imei, "ctrl", "null", this.command, new MainCommandResultCallback(this));
        }

    }
}
