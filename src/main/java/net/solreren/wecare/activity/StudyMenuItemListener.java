/*
 * Menu action that calls save on the fragment currently shown in StudyActivity's pager when that
 * fragment is a SaveableFragment. Other fragments are skipped, and the click is always reported as
 * handled.
 */
package net.solreren.wecare.activity;

import android.view.MenuItem;

class StudyMenuItemListener implements MenuItem.OnMenuItemClickListener {

	final StudyActivity activity;

	StudyMenuItemListener(StudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		if (activity.fragments.get(activity.pager
				.getCurrentItem()) instanceof net.solreren.wecare.measure.SaveableFragment) {
			((net.solreren.wecare.measure.SaveableFragment) activity.fragments
					.get(activity.pager
							.getCurrentItem()))
					.save();
		}
		return true;
	}
}
