package net.solreren.wecare.activity;

import android.support.v4.view.ViewPager;

class SplashPageChangeListener implements ViewPager.OnPageChangeListener {

	final SplashActivity activity;

	SplashPageChangeListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Updated on every scroll; position is the leftmost visible page, so it lags behind
		// mid-swipe.
		activity.currentPage = arg0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
