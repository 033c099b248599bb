/*
 * Wraps one AlertDialog.Builder and returns itself from each setter, so the setters may come in
 * any order before show. Both buttons use the app's own string resources, and a null listener
 * still closes the dialog on press.
 */
package net.solreren.wecare.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import net.solreren.wecare.R;

/**
 * Confirmation dialog with an OK and a Cancel button, built in one chain:
 * create(context).setTitle(..).setMessage(..).setNegativeButton(..).setPositiveButton(..).show().
 * It cannot be dismissed without pressing one of the two, so the caller always hears the answer.
 */
public class AlertDialogHelper {
    private final AlertDialog.Builder builder;

    private AlertDialogHelper(Context context) {
        // Not cancelable: the back key and touches outside the dialog do not close it.
        builder = new AlertDialog.Builder(context).setCancelable(false);
    }

    public static AlertDialogHelper create(Context context) {
        return new AlertDialogHelper(context);
    }

    public AlertDialogHelper setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public AlertDialogHelper setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public AlertDialogHelper setNegativeButton(DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(R.string.str_cancel, listener);
        return this;
    }

    public AlertDialogHelper setPositiveButton(DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(R.string.ok, listener);
        return this;
    }

    public void show() {
        // Builds a new dialog from the settings on every call.
        builder.show();
    }
}
