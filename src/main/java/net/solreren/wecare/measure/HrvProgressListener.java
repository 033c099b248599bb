package net.solreren.wecare.measure;

import net.solreren.wecare.view.ResultCallback2;

/**
 * Ring callback. reset() zeroes the count, so the next advanceProgress starts again from 10.
 * Status updates are ignored.
 */
class HrvProgressListener implements ResultCallback2 {
    final HrvFragment hrvFragment;

    HrvProgressListener(HrvFragment hrvFragment) {
        this.hrvFragment = hrvFragment;
    }

    @Override
    public void setStatus(int status) {

    }

    @Override
    public void reset() {
        hrvFragment.progressValue = 0;
        hrvFragment.progressBar.reset();
    }
}
