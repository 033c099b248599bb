/*
 * Paired with the time dialog's negative button: pressing it closes the dialog, which dialog
 * buttons do without help from the handler.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

/**
 * Cancel handler of the time dialog. onClick leaves the fragment's stored times untouched.
 */
class TimeCancelClickListener implements DialogInterface.OnClickListener {
    final ClassTimeFragment fragment;

    TimeCancelClickListener(ClassTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
