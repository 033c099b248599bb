/*
 * Dialog button handler for the class-time screen whose onClick body is empty, so pressing the
 * button runs no code of its own.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ClassTimeCancelListener implements DialogInterface.OnClickListener {

    final ClassTimeActivity activity;

    ClassTimeCancelListener(ClassTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
