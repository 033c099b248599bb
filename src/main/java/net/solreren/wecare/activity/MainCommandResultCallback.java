/*
 * Shows the long command-success toast for devices whose command went through setParams. A failed
 * result shows nothing.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class MainCommandResultCallback implements ParamsCallback {

    final MainCommandDialogListener parent;

    MainCommandResultCallback(MainCommandDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean success, String result) {
        if (success) {
            Toast.makeText(this.parent.activity, R.string.succeed_command_tips, Toast.LENGTH_LONG).show();
        }

    }
}
