/*
 * Reports a DeviceInfoActivity request result with a toast. It shares one progress dialog with
 * DeviceInfoSaveCallback through the activity's requestFinished flag.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;

class DeviceInfoPhotoCallback implements RequestCallback {

    final DeviceInfoActivity activity;

    DeviceInfoPhotoCallback(DeviceInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, String result) {
        // The dialog closes only on the second completion. Whichever callback reports first just
        // sets requestFinished; the next one finds it true and dismisses the dialog.
        if(activity.requestFinished) {
            activity.progressDialog.dismiss();
        }else {
            activity.requestFinished = true;
        }

        if (success) {
            Toast.makeText(activity, R.string.save_success, Toast.LENGTH_SHORT).show();
        } else {
            // On failure, result is turned into the text of a long toast by
            // ErrorMessages.getErrorMessage.
            Toast.makeText(activity, ErrorMessages.getErrorMessage(activity, result),
                    Toast.LENGTH_LONG).show();
        }
    }
}
