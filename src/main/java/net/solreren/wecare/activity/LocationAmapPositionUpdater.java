/*
 * On the UI thread, stops polling with true after LocationAmapPositionListener has stored a new
 * position.
 */
package net.solreren.wecare.activity;

class LocationAmapPositionUpdater implements Runnable {

    final LocationAmapPositionListener parent;

    LocationAmapPositionUpdater(LocationAmapPositionListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        this.parent.activity.stopPolling(true);
    }
}
