package net.solreren.wecare.measure;

import android.content.DialogInterface;

/**
 * Neutral-button handler. onClick leaves the fragment's stored times untouched.
 */
class NeutralClickListener implements DialogInterface.OnClickListener {
    final ClassTimeFragment fragment;

    NeutralClickListener(ClassTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
