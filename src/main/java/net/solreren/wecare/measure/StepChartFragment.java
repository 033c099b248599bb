/*
 * Shows a step-count chart over the last week, month or year for the device phone saved in
 * preferences. Tapping a period button highlights it and queries the server for steps from the
 * period's start date to today. StepDataCallback then refills labels and values, passes them to
 * the chart and calls updateTotal and updateAverage. onCreateView binds every view before its
 * first query, because the callback writes to these views.
 */
package net.solreren.wecare.measure;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import net.solreren.wecare.R;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.view.ChartView;

public class StepChartFragment extends Fragment implements View.OnClickListener {

    ChartView chartView;
    TextView emptyView;
    private TextView weekButton;
    private TextView monthButton;
    private TextView yearButton;
    private TextView totalView;
    private TextView averageView;

    /**
     * Parallel lists filled by StepDataCallback. labels holds day strings and values holds Integer
     * counts at the same index, and both are cleared on every response.
     */
    ArrayList labels = new ArrayList();
    ArrayList values = new ArrayList();

    private PhoneImeiRepository imeiRepository;

    /**
     * 生成日期字符串
     */
    private String formatDate(Date date){
        // Four-digit year, two-digit month and two-digit day joined by hyphens, using the default
        // time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }

    final void updateTotal() {
        int total = 0;
        for(int i=0; i<values.size(); i++){
            // Each element is cast to Integer; an empty list leaves the total at 0.
            total += ((Integer)values.get(i)).intValue();
        }
        totalView.setText("" +total);
    }

    private void highlightButton(View view) {
        weekButton.setBackgroundColor(Color.TRANSPARENT);
        monthButton.setBackgroundColor(Color.TRANSPARENT);
        yearButton.setBackgroundColor(Color.TRANSPARENT);
        // All three buttons are cleared first, so only the tapped one keeps the highlight colour.
        view.setBackgroundColor(this.getActivity().getResources().getColor(R.color.night_yellow));
    }

    private void loadStepData(String dateFrom) {

        if (imeiRepository == null) {
            imeiRepository = new PhoneImeiRepository(getActivity());
        }
        String phone = AppPreferences.getDevicePhone(getActivity());
        // The IMEI comes from the device phone stored in preferences, and the query then runs from
        // dateFrom to today's formatted date.
        String imei = imeiRepository.getImeiByPhone(phone);

        ServerApiClient.getInstance(getActivity()).querySteps(getActivity(), imei, dateFrom, formatDate(new Date()), new StepDataCallback(StepChartFragment.this));
    }

    final void updateAverage() {
        // With no values the average shows as 0, so the division below never sees a zero size.
        if (values.size() <= 0) {
            averageView.setText("0");
        } else {
            int total = 0;
            for (int i = 0; i < values.size(); i++) {
                total += ((Integer) values.get(i)).intValue();
            }
            // Integer division truncates, e.g. values 3, 4 and 4 give 11 / 3 = 3.
            int avg = total / values.size();
            averageView.setText("" + avg);
        }
    }

    private String getLastWeekDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -7);
        return formatDate(c.getTime());
    }

    private String getLastMonthDate() {
        Calendar c = Calendar.getInstance();
        // Calendar.add keeps the day of month where it can and clamps it to the last day of a
        // shorter month.
        c.add(Calendar.MONTH, -1);
        return formatDate(c.getTime());
    }

    private String getLastYearDate() {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -1);
        return formatDate(c.getTime());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onClick(View view) {
        // Clicks from any other view id fall through without loading anything.
        switch (view.getId()) {
            case R.id.tw_week:
                highlightButton(view);
                loadStepData(getLastWeekDate());
                break;
            case R.id.tw_month:
                highlightButton(view);
                loadStepData(getLastMonthDate());
                break;
            case R.id.tw_year:
                highlightButton(view);
                loadStepData(getLastYearDate());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_step_chart, container, false);

        emptyView = (TextView) view.findViewById(R.id.tw_empty_list);
        chartView = (ChartView) view.findViewById(R.id.stepChart);
        weekButton = (TextView) view.findViewById(R.id.tw_week);
        monthButton = (TextView) view.findViewById(R.id.tw_month);
        yearButton = (TextView) view.findViewById(R.id.tw_year);
        totalView = (TextView) view.findViewById(R.id.tw_total_step);
        averageView = (TextView) view.findViewById(R.id.tw_average_step);

        weekButton.setOnClickListener(this);
        monthButton.setOnClickListener(this);
        yearButton.setOnClickListener(this);
        // The week range loads first by default, and the week button is highlighted to match.
        loadStepData(getLastWeekDate());

        highlightButton(weekButton);

        return view;
    }
}
