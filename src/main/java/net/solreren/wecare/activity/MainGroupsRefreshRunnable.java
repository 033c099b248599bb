/*
 * Runs MainActivity's syncGroups on the thread started by MainGroupsCallback. Any exception is
 * printed and dropped.
 */
package net.solreren.wecare.activity;

class MainGroupsRefreshRunnable implements Runnable {

    final MainGroupsCallback parent;

    MainGroupsRefreshRunnable(MainGroupsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            this.parent.activity.syncGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
