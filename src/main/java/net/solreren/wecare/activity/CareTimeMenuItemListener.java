/*
 * Tapping the menu item saves the care time settings, and returning true marks the click as
 * consumed.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

class CareTimeMenuItemListener implements MenuItem.OnMenuItemClickListener {
	final CareTimeActivity activity;

	CareTimeMenuItemListener(CareTimeActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		this.activity.saveSettings();
		return true;
	}
}
