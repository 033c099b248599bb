/*
 * On the UI thread, stops polling with true once LocationGoogleMapPositionListener has stored a
 * new position.
 */
package net.solreren.wecare.activity;

class LocationGoogleMapPositionUpdater implements Runnable {

    final LocationGoogleMapPositionListener parent;

    LocationGoogleMapPositionUpdater(LocationGoogleMapPositionListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.stopPolling(true);
    }
}
