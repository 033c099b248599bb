/*
 * Shows two tabs, one with heart-rate records and one with a step chart, in a ViewPager whose tabs
 * come from a TabLayout. The toolbar's up arrow finishes the activity.
 */
package net.solreren.wecare.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.measure.HeartRateListFragment;
import net.solreren.wecare.measure.StepChartFragment;

/**
 * The current watch's health: its heart-rate records and its steps, one tab each.
 */
public class WecareHealthActivity extends BaseActivity {

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wecare_health);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // pages and titles are parallel lists: the title at index i labels the fragment at index
        // i, so both pairs of add calls must stay in the same order.
        List pages = new ArrayList();
        List titles = new ArrayList();
        pages.add(new HeartRateListFragment());
        pages.add(new StepChartFragment());
        titles.add(getString(R.string.tab_heart_rate));
        titles.add(getString(R.string.tab_steps));
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager_wecare_health);
        // The adapter is set before setupWithViewPager on the next line, which builds the tabs
        // from the pager's adapter.
        pager.setAdapter(new WecareHealthPagerAdapter(this, getSupportFragmentManager(), pages, titles));
        ((TabLayout) findViewById(R.id.tl_wecare_health)).setupWithViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
