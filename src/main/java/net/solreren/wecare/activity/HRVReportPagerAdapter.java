/*
 * Supplies the HRV report pages from two parallel lists: the fragment at index i is shown with the
 * title at index i. A null fragment list gives zero pages.
 */
package net.solreren.wecare.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

class HRVReportPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    private List fragments;
    private List titles;
    final HRVReportActivity activity;

    public HRVReportPagerAdapter(HRVReportActivity activity, FragmentManager fm, List fragments, List titles) {
        super(fm);
        this.activity = activity;
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : (Fragment) fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles is not null-checked as fragments is, so it must have at least as many entries as
        // fragments.
        return (CharSequence) titles.get(position);
    }
}
