/*
 * Dialog positive button that copies the text of FenceAMapActivity's nameInput into its nameView
 * label, with no check for empty text.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class FenceAMapNameDialogListener implements DialogInterface.OnClickListener {

    final FenceAMapActivity activity;

    FenceAMapNameDialogListener(FenceAMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.nameView.setText(activity.nameInput.getText().toString());
    }
}
