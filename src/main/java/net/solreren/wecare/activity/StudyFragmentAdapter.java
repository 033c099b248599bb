/*
 * Feeds StudyActivity's pager from two lists given at construction: position n maps to
 * fragments[n] and to titles[n].
 */
package net.solreren.wecare.activity;

import android.support.v4.app.Fragment;

import java.util.List;

class StudyFragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final StudyActivity activity;

	public StudyFragmentAdapter(StudyActivity activity,
			android.support.v4.app.FragmentManager fm, List<Fragment> fragments,
			List<String> titles) {
		super(fm);
		this.activity = activity;
		this.fragments = fragments;
		this.titles = titles;
	}

	private List<Fragment> fragments;
	private List<String> titles;

	@Override
	public Fragment getItem(int position) {
		// A null fragment list yields no item here, and getCount reports zero pages for it.
		return this.fragments == null ? null : this.fragments
				.get(position);
	}

	// GET THE COUNT OF FRAGMENTS
	@Override
	public int getCount() {
		return this.fragments == null ? 0 : this.fragments.size();
	}

	// GET THE TITLE OF EACH FRAGMENT
	@Override
	public CharSequence getPageTitle(int position) {
		// titles is indexed without checks, so it must be non-null and at least as long as
		// fragments.
		return this.titles.get(position);
	}
}
