package net.solreren.wecare.activity;

class LocationPositionUpdateRunnable implements Runnable {

    final LocationAmapTaskPositionListener callback;

    LocationPositionUpdateRunnable(LocationAmapTaskPositionListener callback) {
        super();
        this.callback = callback;
    }

    /**
     * Reads lastPosition when it runs, so a later update may already have replaced it. Each
     * view is touched only if it exists.
     */
    @Override
    public void run() {
        if(callback.task.activity.mapOverlay != null) {
            callback.task.activity.mapOverlay.updateMarker(callback.task.activity.lastPosition);
        }
        if(callback.task.activity.pollTimer != null) {
            callback.task.activity.stopPolling(true);
        }
    }
}
