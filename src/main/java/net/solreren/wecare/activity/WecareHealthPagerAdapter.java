/*
 * Serves the health screen's tabs from two parallel lists, with fragments for the pages and
 * character sequences for the titles. A null page list means no pages, but the title list has no
 * null check, so it must be set and be at least as long as the page list.
 */
package net.solreren.wecare.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

class WecareHealthPagerAdapter extends FragmentPagerAdapter {
	private List pages;
	private List titles;
	final WecareHealthActivity activity;

	public WecareHealthPagerAdapter(WecareHealthActivity activity, FragmentManager fragmentManager, List pages, List titles) {
		super(fragmentManager);
		this.activity = activity;
		this.pages = pages;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return this.pages == null?null:(Fragment)this.pages.get(position);
	}

	@Override
	public int getCount() {
		return this.pages == null?0:this.pages.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return (CharSequence)this.titles.get(position);
	}
}
