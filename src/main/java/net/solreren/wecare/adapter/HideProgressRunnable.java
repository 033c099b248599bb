package net.solreren.wecare.adapter;

import android.view.View;

/**
 * Only hides the progress bar and leaves the list as is; must run on the UI thread.
 */
class HideProgressRunnable implements Runnable {
    final FileDownloadCallback holder;

    HideProgressRunnable(FileDownloadCallback holder){
        this.holder = holder;
    }

    @Override
    public void run() {
        this.holder.holder.progressBar.setVisibility(View.INVISIBLE);
    }
}
