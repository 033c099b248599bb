/*
 * Dialog positive button that copies the text of FenceGoogleMapActivity's nameInput into its
 * nameView label, with no check for empty text.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class FenceGoogleMapNameDialogListener implements DialogInterface.OnClickListener {

    final FenceGoogleMapActivity activity;

    FenceGoogleMapNameDialogListener(FenceGoogleMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.nameView.setText(activity.nameInput.getText().toString());
    }
}
