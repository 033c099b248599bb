/*
 * Menu item handler that saves the user info in UserInfoActivity and returns true, reporting the
 * click as handled.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

class UserInfoMenuListener implements MenuItem.OnMenuItemClickListener {

	final UserInfoActivity activity;

	UserInfoMenuListener(UserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		activity.saveUserInfo();
		return true;
	}
}
