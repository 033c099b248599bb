package net.solreren.wecare.adapter;

import android.view.View;

/**
 * Hides the holder's progress bar, then redraws every row; it touches views, so it must run on the
 * UI thread.
 */
class HideAndRefreshRunnable implements Runnable{
    final FileDownloadCallback holder;
    HideAndRefreshRunnable(FileDownloadCallback holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.holder.progressBar.setVisibility(View.INVISIBLE);
        holder.adapter.notifyDataSetChanged();
    }
}
