/*
 * Hides the progress bar of the holder kept by the given FileDownloadCallback, then redraws that
 * callback's adapter; it changes views, so it must run on the main thread.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class HideAndRefreshRunnable implements Runnable{
    final FileDownloadCallback callback;
    HideAndRefreshRunnable(FileDownloadCallback callback){
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.holder.progressBar.setVisibility(View.INVISIBLE);
        callback.adapter.notifyDataSetChanged();
    }
}
