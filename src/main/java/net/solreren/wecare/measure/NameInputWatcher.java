/*
 * Keeps the alarm dialog's OK button enabled only while the name field holds at least one
 * character.
 */
package net.solreren.wecare.measure;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;

class NameInputWatcher implements TextWatcher {
    final AlarmFragment fragment;

    NameInputWatcher(AlarmFragment alarmFragment) {
        fragment = alarmFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        int len = editable.toString().length();
        // AlertDialog returns null for its buttons until the dialog has been shown, so a change
        // made before then leaves the button unchanged.
        if (fragment.dialog.getButton(Dialog.BUTTON_POSITIVE) != null) {
            if (len <= 0) {
                fragment.dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(false);
            } else {
                fragment.dialog.getButton(Dialog.BUTTON_POSITIVE).setEnabled(true);
            }
        }
    }
}
