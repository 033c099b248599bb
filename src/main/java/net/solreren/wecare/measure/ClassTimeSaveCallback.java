/*
 * Ends a class-time save: it always dismisses the fragment's waiting dialog and shows a short
 * toast only when the result flag reports success.
 */
package net.solreren.wecare.measure;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.ParamsCallback;

class ClassTimeSaveCallback implements ParamsCallback {
    final ClassTimeFragment fragment;

    ClassTimeSaveCallback(ClassTimeFragment classTimeFragment) {
        fragment = classTimeFragment;
    }

    @Override
    public void onResult(boolean flag, String message) {
        // Dismissed before the flag is checked, so a failed save also closes the waiting dialog.
        fragment.loadingDialog.dismiss();
        if (flag) {
            Toast.makeText(fragment.getActivity(), R.string.sign_up_success, Toast.LENGTH_SHORT).show();
        }
    }
}
