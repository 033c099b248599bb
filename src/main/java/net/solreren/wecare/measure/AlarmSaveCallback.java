/*
 * Handles the result of saving alarms: on success it shows a short toast, and on failure it does
 * nothing.
 */
package net.solreren.wecare.measure;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class AlarmSaveCallback implements ParamsCallback {
    final AlarmFragment fragment;

    AlarmSaveCallback(AlarmFragment alarmFragment) {
        fragment = alarmFragment;
    }

    @Override
    public void onResult(boolean flag, String message) {
        if (flag) {
            Toast.makeText(fragment.getActivity(), R.string.sign_up_success, Toast.LENGTH_SHORT).show();
        }
    }
}
