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
    final String commandType;
    final String deviceId;
    final String phoneNumber;
    final String serverKey;

    MainCommandDialogListener(MainActivity activity, String commandType, String deviceId, String phoneNumber, String serverKey) {
        this.activity = activity;
        this.commandType = commandType;
        this.deviceId = deviceId;
        this.phoneNumber = phoneNumber;
        this.serverKey = serverKey;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Command types accepted by hasFeature go through transSms and are sent as SMS to
        // phoneNumber. All others are set on the server using serverKey.
        if (DeviceTypeChecker.hasFeature(1, this.commandType)) {
            ServerApiClient.getInstance(this.activity).transSms(this.activity, this.deviceId, new MainCommandCallback(this));
        } else {
            ServerApiClient.getInstance(this.activity).setParams(this.activity, this.serverKey, "ctrl", "null", this.deviceId, new MainCommandResultCallback(this));
        }

    }
}
