package net.solreren.wecare.activity;

class LocationPositionUpdateRunnable implements Runnable {

    final LocationPositionCallback callback;

    LocationPositionUpdateRunnable(LocationPositionCallback callback) {
        super();
        this.callback = callback;
    }

    /**
     * Reads currentPosition when it runs, so a later update may already have replaced it. Each
     * view is touched only if it exists.
     */
    @Override
    public void run() {
        if(callback.task.activity.positionView != null) {
            callback.task.activity.positionView.setPosition(callback.task.activity.currentPosition);
        }
        if(callback.task.activity.currentMarker != null) {
            callback.task.activity.refreshLocation(true);
        }
    }
}
