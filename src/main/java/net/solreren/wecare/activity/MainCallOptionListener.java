/*
 * Option inside a MainActivity dialog. It places a call through callPhone and then dismisses the
 * dialog that holds it.
 */
package net.solreren.wecare.activity;

import android.support.v7.app.AlertDialog;
import android.view.View;

class MainCallOptionListener implements View.OnClickListener {

    final MainActivity activity;
    final AlertDialog dialog;

    MainCallOptionListener(MainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.callPhone();
        this.dialog.dismiss();
    }
}
