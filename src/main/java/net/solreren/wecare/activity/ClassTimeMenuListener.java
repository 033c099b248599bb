/*
 * Menu item handler that asks the class-time activity to save its schedule and returns true,
 * marking the click as consumed.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

class ClassTimeMenuListener implements MenuItem.OnMenuItemClickListener {

    final ClassTimeActivity activity;

    ClassTimeMenuListener(ClassTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        activity.saveSchedule();
        return true;
    }
}
