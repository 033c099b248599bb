/*
 * Dialog buttons close their dialog by themselves, so this empty handler is enough for the
 * negative button to back out.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

/**
 * Performs no action; it is attached to the alarm dialog's negative button.
 */
class AlarmCancelClickListener implements DialogInterface.OnClickListener {
    final AlarmFragment fragment;

    AlarmCancelClickListener(AlarmFragment alarmFragment) {
        fragment = alarmFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
