/*
 * Shows two swipeable tabs, an alarm page and a class time page, under a toolbar with an up arrow,
 * a floating add button and one menu item. onCreate sets the layout, then initViews looks up the
 * views and initFragments fills the matching fragment and title lists and binds them to the pager
 * and tabs. The order matters because initFragments uses pager and tabLayout.
 */
package net.solreren.wecare.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.measure.AlarmFragment;
import net.solreren.wecare.measure.ClassTimeFragment;
import net.solreren.wecare.service.DeviceManager;

/**
 * 课堂信息页
 */
public class StudyActivity extends BaseActivity {
    // 滑动页面
    ViewPager pager;
    // 标题切换列表
    private TabLayout tabLayout;
    // 滑动的页面列表
    List fragments = new ArrayList();
    // 标签标题
    private List tabTitles = new ArrayList();
    /**
     * Public, so code outside this class can reach it; set in initViews and cleared in onDestroy.
     */
    public FloatingActionButton addButton;
    // 获取手机屏幕分辨率
    private DisplayMetrics metrics = new DisplayMetrics();
    // 数据服务对象
    DeviceManager deviceManager;

    /**
     * 初始化界面元素
     */
    private void initViews() {
        // toolbar is not declared in this class, so it comes from BaseActivity.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        addButton = (FloatingActionButton) findViewById(R.id.fab);
        addButton.setOnClickListener(new StudyAddClickListener(this));
        pager = (ViewPager) this.findViewById(R.id.study_pager);
        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff019962"));
        this.getWindowManager().getDefaultDisplay()
                .getMetrics(metrics);
    }

    /**
     * 初始化闹钟配置页面和课表页面
     */
    private void initFragments() {
        // 清除现有数据
        fragments.clear();
        // Both lists are cleared first so a second call adds no duplicate pages. Fragments and
        // titles must stay in the same order: index 0 is the alarm tab and index 1 the class tab.
        tabTitles.clear();
        fragments.add(new AlarmFragment());
        fragments.add(new ClassTimeFragment());
        tabTitles.add(this.getString(R.string.alarm_info));
        tabTitles.add(this.getString(R.string.class_info));
        pager.setAdapter(new StudyFragmentAdapter(this, this.getSupportFragmentManager(), fragments, tabTitles));
        // setupWithViewPager builds the tabs from the adapter's page titles, so it must run after
        // setAdapter.
        tabLayout.setupWithViewPager(pager);
        pager.addOnPageChangeListener(new StudyPageChangeListener(this));
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_study);
        initViews();
        initFragments();
    }

    /**
     * 加载选项菜单
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The only menu item, always shown as an action; its clicks go to StudyMenuItemListener.
        menu.add(R.string.sync_class_info).setOnMenuItemClickListener(new StudyMenuItemListener(this))
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // The pager's views are removed and both lists cleared before the references are dropped
        // and the empty layout is set ahead of super.onDestroy.
        pager.removeAllViews();
        pager = null;
        fragments.clear();
        fragments = null;
        tabTitles.clear();
        tabTitles = null;
        tabLayout = null;
        addButton = null;
        metrics = null;
        toolbar = null;
        setContentView(R.layout.activity_empty);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow arrives as android.R.id.home and closes the screen; every
            // item still goes on to super.
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
