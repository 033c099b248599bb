package net.solreren.wecare.activity;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;

class AlarmTextWatcher implements TextWatcher {

    final AlarmActivity activity;

    AlarmTextWatcher(AlarmActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Keeps the positive button disabled while the input is empty. getButton
     * returns null until the dialog is shown, hence the check.
     */
    @Override
    public void afterTextChanged(Editable s) {
        int len = s.toString().length(); // get the length of user input
        if(activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE)!=null){
            if(len<=0){
                activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
            }else{
                activity.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
            }
        }
    }
}
