package net.solreren.wecare.measure;

import net.solreren.wecare.view.AbOnProgressListener;

/**
 * Ring callback. onComplete() zeroes the count, so the next advanceProgress starts again from 10.
 * Progress updates are ignored.
 */
class HrvProgressListener implements AbOnProgressListener {
    final HrvFragment hrvFragment;

    HrvProgressListener(HrvFragment hrvFragment) {
        this.hrvFragment = hrvFragment;
    }

    @Override
    public void onProgress(int progress) {

    }

    @Override
    public void onComplete() {
        hrvFragment.progressValue = 0;
        hrvFragment.progressBar.reset();
    }
}
