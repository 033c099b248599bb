/*
 * Handles the days dialog's confirm button; the dialog closes by itself afterwards. The label
 * shows what repeatDays holds at the moment of the press, so the picked days must already be
 * stored there.
 */
package net.solreren.wecare.measure;

import android.content.DialogInterface;

class DaysConfirmClickListener implements DialogInterface.OnClickListener {

    final ClassTimeFragment fragment;

    DaysConfirmClickListener(ClassTimeFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Refreshes the day label from the fragment's current repeat days when this button is
        // pressed.
        fragment.dayText.setText(fragment.describeDays(fragment.repeatDays));

    }
}
