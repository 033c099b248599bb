/*
 * Dialog button handler for the class-time screen whose onClick body is empty, so the press itself
 * triggers no code of its own.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class ClassTimeDismissListener implements DialogInterface.OnClickListener {

    final ClassTimeActivity activity;

    ClassTimeDismissListener(ClassTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
