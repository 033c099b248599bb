/*
 * Pages the splash guide views from activity.guideViews. Each page object is the view itself,
 * added to the pager when the page is created and removed when it is destroyed.
 */
package net.solreren.wecare.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

class SplashPagerAdapter extends PagerAdapter {

	final SplashActivity activity;

	SplashPagerAdapter(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		((ViewPager) container)
				.addView((View) activity.guideViews
						.get(position));
		// Returning the view itself as the page key is what lets the identity check in
		// isViewFromObject match.
		return activity.guideViews
				.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container)
				.removeView((View) activity.guideViews
						.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// A null guideViews list gives zero pages instead of throwing.
		return activity.guideViews == null ? 0 : activity.guideViews
				.size();
	}
}
