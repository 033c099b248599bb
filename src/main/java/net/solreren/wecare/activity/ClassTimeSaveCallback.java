/*
 * Result handler for a schedule save. It always closes the activity's loading dialog first, then
 * shows a success toast only when success is true. msg is not read, and a failure shows nothing.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class ClassTimeSaveCallback implements ParamsCallback {

    private final ClassTimeActivity activity;

    ClassTimeSaveCallback(ClassTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String msg) {
        activity.loadingDialog.dismiss();
        if (success) {
            Toast.makeText(activity, R.string.op_successful, Toast.LENGTH_SHORT).show();
        }
    }
}
