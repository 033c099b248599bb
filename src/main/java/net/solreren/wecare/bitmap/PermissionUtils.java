/*
 * Checks runtime permissions and starts a system request for any that are missing. Both methods
 * return true when nothing has to be requested. They return false after starting a request or
 * showing the reason dialog, and the outcome then reaches the Activity's
 * onRequestPermissionsResult under the given requestCode. The Context must be an Activity because
 * it is cast for the request calls.
 */
package net.solreren.wecare.bitmap;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import net.solreren.wecare.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    /**
     * 校验或请求添加权限
     *
     * @param context       上下文
     * @param permission    权限（注意：需要在AndroidManifest.xml中预先申明要请求的权限）
     * @param requestCode   请求响应码
     * @param requestReason 请求原因(弹框提示用户允许的原因)
     * @return true 已有权限,无需请求
     */
    public static boolean checkOrRequestPermission(Context context, String permission, int requestCode, String requestReason) {
        // Below API 23, permissions are granted at install time, so this returns true without
        // checking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//运行在安卓6.0以上时，需要询问用户的授权
            // 检查权限
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                // 无需展示权限说明且有请求原因时，弹框提示原因
                if (!ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission) && requestReason != null) {
                    // The request starts only when the user taps the button labelled R.string.ok,
                    // which carries PermissionRequestListener. Dismissing the dialog requests
                    // nothing.
                    new AlertDialog.Builder(context)
                            .setMessage(requestReason)
                            .setNegativeButton(R.string.cancel, null)
                            .setNegativeButton(R.string.ok, new PermissionRequestListener(context, permission, requestCode))
                            .create().show();
                } else {
                    //请求权限
                    ActivityCompat.requestPermissions((Activity) context, new String[]{permission}, requestCode);

                }
                // Returns false whether a request was sent or only the dialog was shown; the
                // caller must wait for the result callback.
                return false;
            }
        }
        return true;
    }

    /**
     * 校验或请求添加权限
     *
     * @param context     上下文
     * @param permissions 权限数组（注意：需要在AndroidManifest.xml中预先申明要请求的权限）
     * @param requestCode 请求响应码
     * @return true 已有权限,无需请求
     */
    public static boolean checkOrRequestPermissions(Context context, String[] permissions, int requestCode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//运行在安卓6.0以上时，需要询问用户的授权
            // A null or empty array skips the check and falls through to return true.
            if (permissions != null && permissions.length > 0) {
                // 检查权限
                List<String> requestPermissions = new ArrayList<>();
                for (int position = 0; position < permissions.length; position++) {
                    String permission = permissions[position];
                    if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        requestPermissions.add(permission);
                    }
                }

                // Only the missing permissions are requested. With [CAMERA, LOCATION] and CAMERA
                // already granted, only LOCATION is sent.
                if (requestPermissions.size() > 0) {
                    ActivityCompat.requestPermissions((Activity) context, requestPermissions.toArray(new String[requestPermissions.size()]), requestCode);
                    return false;
                }
            }
        }
        return true;
    }


}
