package net.solreren.wecare.activity;

import android.support.v7.app.ae;
import android.view.View;

/**
 * Second dialog option. It opens the unbind dialog, then closes this one.
 */
class MainUnbindOptionListener implements View.OnClickListener {

    final MainActivity activity;
    final ae dialog;

    MainUnbindOptionListener(MainActivity activity, ae dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.activity.showUnbindDialog();
        this.dialog.dismiss();
    }
}
