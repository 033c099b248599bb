/*
 * Callbacks only; which one fires, and when, is decided by AbCircleProgressBar.
 */
package net.solreren.wecare.view;

/**
 * Listener of AbCircleProgressBar: onComplete() once the progress reaches the maximum, otherwise
 * onProgress(progress).
 */
public interface AbOnProgressListener {

    void onComplete();

    void onProgress(int progress);
}
