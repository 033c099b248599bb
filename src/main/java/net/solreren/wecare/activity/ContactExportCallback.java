/*
 * Result handler for the contact sync started from the export menu. It shows a success toast on
 * the owning activity when result is true, does nothing otherwise, and ignores msg.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.callback.RequestCallback;

class ContactExportCallback implements RequestCallback {

    private final ContactExportMenuListener parent;

    ContactExportCallback(ContactExportMenuListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(boolean result, String msg) {
        if (result) {
            Toast.makeText(parent.activity, R.string.op_successful, Toast.LENGTH_SHORT).show();
        }
    }
}
