package net.solreren.wecare.view;

/**
 * Listener of AbCircleProgressBar: reset() once the progress reaches the maximum, otherwise
 * setStatus(progress).
 */
public interface ResultCallback2 {

    void reset();

    void setStatus(int status);
}
