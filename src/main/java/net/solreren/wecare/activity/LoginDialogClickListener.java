/*
 * Dialog button handler for LoginActivity. Its onClick does nothing beyond the dialog's own
 * handling.
 */
package net.solreren.wecare.activity;

import android.content.DialogInterface;

class LoginDialogClickListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    LoginDialogClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
