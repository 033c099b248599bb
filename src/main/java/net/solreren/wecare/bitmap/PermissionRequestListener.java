/*
 * A dialog click listener that asks the system for one runtime permission under a fixed request
 * code. The stored Context must be an Activity, or the cast in onClick throws ClassCastException.
 */
package net.solreren.wecare.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionRequestListener implements DialogInterface.OnClickListener {

    final Context context;

    final String permission;

    final int requestCode;

    PermissionRequestListener(Context context, String permission, int requestCode) {
        this.context = context;
        this.permission = permission;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // This ignores which button was pressed, so it requests the permission from whichever
        // button it is attached to.
        ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);
    }
}
