/*
 * Hides the progress bar of the callback's holder without refreshing the list; like any view
 * change, it belongs on the main thread.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class HideProgressRunnable implements Runnable {
    final FileDownloadCallback callback;

    HideProgressRunnable(FileDownloadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        this.callback.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
