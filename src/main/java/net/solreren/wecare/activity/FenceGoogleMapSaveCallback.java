/*
 * Closes FenceGoogleMapActivity after a fence save. The loading dialog always closes. On success
 * the saved Circle and the launch position go back as RESULT_OK before finish; on failure the
 * screen stays open.
 */
package net.solreren.wecare.activity;

import android.app.Activity;
import android.content.Intent;

import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.callback.ObjectCallback;

class FenceGoogleMapSaveCallback implements ObjectCallback {

    final FenceGoogleMapActivity activity;

    FenceGoogleMapSaveCallback(FenceGoogleMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onResult(boolean success, Object resultObject) {
        activity.loadingDialog.dismiss();
        if(success) {
            Intent data = new Intent();
            data.putExtra("dataCircle", (Circle)resultObject);
            // Echoes the launch position: -1 for a new fence, the list index for an edit, or -2
            // when the extra is absent.
            data.putExtra("position", activity.getIntent().getIntExtra("position", -2));
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
