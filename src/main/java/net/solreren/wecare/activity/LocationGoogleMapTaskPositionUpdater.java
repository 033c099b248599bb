package net.solreren.wecare.activity;

/**
 * Moves the Google map to the latest position. It refreshes the info panel only while the timer is
 * still set.
 */
class LocationGoogleMapTaskPositionUpdater implements Runnable {

    final LocationGoogleMapTaskPositionListener parent;

    LocationGoogleMapTaskPositionUpdater(LocationGoogleMapTaskPositionListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (this.parent.parent.activity.mapRenderer != null) {
            this.parent.parent.activity.mapRenderer.showPosition(this.parent.parent.activity.lastPosition);
        }

        // A null pollTimer means polling has stopped, so the info panel is left alone.
        if (this.parent.parent.activity.pollTimer != null) {
            this.parent.parent.activity.stopPolling(true);
        }

    }
}
