/*
 * Option inside a MainActivity dialog. It opens the unbind dialog through showUnbindDialog and
 * then dismisses the dialog that holds the option.
 */
package net.solreren.wecare.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class MainUnbindOptionListener implements View.OnClickListener {

    final MainActivity activity;
    final AlertDialog dialog;

    MainUnbindOptionListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.showUnbindDialog();
        this.dialog.dismiss();
    }
}
