/*
 * Runs MainActivity's syncGroups off the calling thread, reaching it through ImGroupsCallback and
 * ImLoginCallback. Any exception is printed and dropped.
 */
package net.solreren.wecare.activity;

class ImGroupsRefreshRunnable implements Runnable {

    final ImGroupsCallback parent;

    ImGroupsRefreshRunnable(ImGroupsCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        try {
            this.parent.parent.activity.syncGroups();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
