/*
 * Keeps activity.currentPage in step with the guide pager; SplashFlingListener compares that field
 * against the last page index.
 */
package net.solreren.wecare.activity;

import android.support.v4.view.ViewPager;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {

	final SplashActivity activity;

	SplashPageChangeListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Set on every scroll callback, so during a drag it holds the leftmost visible page rather
		// than the target page.
		activity.currentPage = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
