/*
 * Dialog buttons close the dialog by themselves; unlike DaysConfirmClickListener, this handler
 * leaves the fragment's day label as it was.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

/**
 * Cancel handler. onClick changes nothing, so no picked time is saved.
 */
class DaysCancelClickListener implements DialogInterface.OnClickListener {
    final ClassTimeFragment fragment;

    DaysCancelClickListener(ClassTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
