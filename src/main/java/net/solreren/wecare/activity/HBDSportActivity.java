/*
 * Shows step-count totals and averages for the current device over the last week, month or year.
 * onCreate sets up the toolbar and views, then queries the last 7 days with the week tab
 * highlighted. Each tab click highlights that tab and queries again from a start date one week,
 * month or year back up to today. ServerApiClient.querySteps sends the device's IMEI and both
 * dates, and HBDSportDataCallback receives the reply. showTotal and showAverage read stepCounts as
 * Integer values; the step lists and several views have package access.
 */
package net.solreren.wecare.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.solreren.wecare.R;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.view.ChartView;

public class HBDSportActivity extends BaseActivity implements View.OnClickListener {
    TextView headerView;
    ChartView chartView;
    View emptyView;
    private TextView weekTab;
    private TextView monthTab;
    private TextView yearTab;
    private TextView totalView;
    private TextView averageView;

    /**
     * A raw list with package access, meant to hold the chart's date labels.
     */
    ArrayList dateLabels = new ArrayList();
    /**
     * A raw list of step counts. showTotal and showAverage cast each element to Integer.
     */
    ArrayList stepCounts = new ArrayList();
    private PhoneImeiRepository phoneImeiRepository;

    @Override
    public void onStateChanged(boolean isOnline, String... data) {

    }

    /**
     * 初始化view 为变量赋值
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        toolbar = (Toolbar) findViewById(R.id.main_tool_bar2);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    @Override
    protected void onDestroy() {
        phoneImeiRepository = null;
        headerView = null;
        chartView = null;
        weekTab = null;
        monthTab = null;
        yearTab = null;
        totalView = null;
        averageView = null;

        setContentView(R.layout.activity_main_normal);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                this.finish();
                break;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initViews() {
        headerView = (TextView) findViewById(R.id.txt_header_chart);
        chartView = (ChartView) findViewById(R.id.hbd_data_chart);
        emptyView = findViewById(R.id.tw_empty_list);
        weekTab = (TextView) findViewById(R.id.tab_chart_week);
        monthTab = (TextView) findViewById(R.id.tab_chart_month);
        yearTab = (TextView) findViewById(R.id.tab_chart_year);
        totalView = (TextView) findViewById(R.id.txt_chart_total);
        averageView = (TextView) findViewById(R.id.txt_chart_average);
        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        yearTab.setOnClickListener(this);
        // The first load covers the last 7 days, so the week tab is highlighted to match.
        loadRecords(lastWeekDate());
        highlightTab(weekTab);
    }

    /**
     * Expects stepCounts to hold Integer; any other type fails the cast. An empty list shows 0.
     */
    final void showTotal() {
        int total = 0;
        for (int i = 0; i < stepCounts.size(); i++) {
            total += ((Integer) stepCounts.get(i)).intValue();
        }
        totalView.setText(total + "");
    }

    /**
     * Checks for an empty list first to avoid dividing by zero. Integer division drops the
     * remainder: counts 3 and 4 give 7 / 2 = 3.
     */
    final void showAverage() {
        if (stepCounts.size() <= 0)
            averageView.setText("0");
        else {
            int total = 0;
            for (int i = 0; i < stepCounts.size(); i++) {
                total += ((Integer) stepCounts.get(i)).intValue();
            }
            int average = total / stepCounts.size();
            averageView.setText(average + "");
        }
    }

    private void loadRecords(String startDay) {
        if (phoneImeiRepository == null)
            phoneImeiRepository = new PhoneImeiRepository(this);
        String imei = phoneImeiRepository.getImeiByPhone(AppPreferences.getDevicePhone(this));
        // The range runs from startDay to today, with both dates formatted the same way.
        ServerApiClient.getInstance(this).querySteps(this, imei, startDay, formatDate(new Date()), new HBDSportDataCallback(this));
    }

    private void highlightTab(View tab) {
        // Clears all three tabs first, so only the clicked one keeps the accent colour.
        weekTab.setBackgroundColor(Color.TRANSPARENT);
        monthTab.setBackgroundColor(Color.TRANSPARENT);
        yearTab.setBackgroundColor(Color.TRANSPARENT);
        tab.setBackgroundColor(getResources().getColor(R.color.colorAccent));
    }

    private String lastWeekDate() {
        Calendar lastWeek = Calendar.getInstance();
        lastWeek.add(Calendar.DATE, -7);
        return formatDate(lastWeek.getTime());
    }

    private String lastMonthDate() {
        Calendar lastMonth = Calendar.getInstance();
        // Calendar clamps the day of month when the earlier month is shorter, so the 31st becomes
        // the last day of that month.
        lastMonth.add(Calendar.MONTH, -1);
        return formatDate(lastMonth.getTime());
    }

    private String lastYearDate() {
        Calendar lastYear = Calendar.getInstance();
        lastYear.add(Calendar.YEAR, -1);
        return formatDate(lastYear.getTime());
    }

    private String formatDate(Date date) {
        // Dates go to the server as year-month-day, in the default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tab_chart_week:
                highlightTab(v);
                loadRecords(lastWeekDate());
                break;
            case R.id.tab_chart_month:
                highlightTab(v);
                loadRecords(lastMonthDate());
                break;
            case R.id.tab_chart_year:
                highlightTab(v);
                loadRecords(lastYearDate());
                break;
        }
    }
}
