/*
 * Looks up the ECG file named by the launching intent, runs the native HRV analysis on it, and
 * shows the results in two tabs. onCreate sets up the toolbar, then calls loadEcgFile and
 * setupTabs in that order. loadEcgFile stores the analysis results in static fields, and setupTabs
 * hands those same arrays to the HRV and ECG fragments as arguments.
 */
package net.solreren.wecare.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.Toast;

import com.bltech.mobile.utils.EcgNative;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.measure.EcgFragment;
import net.solreren.wecare.measure.HrvFragment;

public class HRVReportActivity extends AppCompatActivity {
    /**
     * Results of the most recent analysis. They are static, so they are shared by every instance
     * and replaced on each loadEcgFile.
     */
    public static float hrvValue;
    public static int[] analyzeData = null;
    public static int[] hrvDesData = null;
    protected String ecgFilePath;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private Toolbar toolbar;
    private List<Fragment> fragments = new ArrayList();
    private List<String> tabTitles = new ArrayList();

    private void loadEcgFile() {
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff019962"));
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.ecgFilePath = getIntent().getStringExtra("EcgDataFile");
        // A null path, or a path that is not a regular file such as a directory, shows a message
        // and closes the screen before any native call.
        if (this.ecgFilePath == null || !new File(this.ecgFilePath).isFile()) {
            Toast.makeText(getApplicationContext(), R.string.ecg_file_not_exist, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        // Both arrays are allocated fresh with six entries. The native call fills them, and its
        // return value becomes the HRV figure.
        analyzeData = new int[6];
        hrvDesData = new int[6];
        hrvValue = EcgNative.HRV_des(this.ecgFilePath, hrvDesData, analyzeData);
        // A zero in the sixth entry of hrvDesData is taken as a failed calculation, and the screen
        // closes.
        if (hrvDesData[5] == 0) {
            Toast.makeText(this, R.string.hrv_calculate_error, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Both lists are cleared first so a repeated call does not add duplicate pages. Fragments and
     * titles are matched by index: HRV is at 0 and ECG is at 1.
     */
    private void setupTabs() {
        this.fragments.clear();
        this.tabTitles.clear();
        HrvFragment hrvFragment = new HrvFragment();
        Bundle hrvArgs = new Bundle();
        hrvArgs.putIntArray("HRV_des", hrvDesData);
        hrvArgs.putFloat("hrv", hrvValue);
        hrvFragment.setArguments(hrvArgs);
        this.fragments.add(hrvFragment);
        EcgFragment ecgFragment = new EcgFragment();
        Bundle ecgArgs = new Bundle();
        ecgArgs.putIntArray("analyze", analyzeData);
        ecgFragment.setArguments(ecgArgs);
        this.fragments.add(ecgFragment);
        this.tabTitles.add(getString(R.string.hrv_des));
        this.tabTitles.add(getString(R.string.ecg_data));
        this.viewPager.setAdapter(new HRVReportPagerAdapter(this, getSupportFragmentManager(), this.fragments, this.tabTitles));
        // This must follow setAdapter, because the tabs are built from the pager's adapter.
        this.tabLayout.setupWithViewPager(this.viewPager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hrv_report);
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        loadEcgFile();
        setupTabs();
    }

    @Override
    protected void onDestroy() {
        // fragments and tabTitles become null here, so setupTabs must not run after onDestroy.
        this.tabLayout = null;
        this.viewPager = null;
        this.fragments.clear();
        this.fragments = null;
        this.tabTitles.clear();
        this.tabTitles = null;
        this.toolbar = null;
        setContentView(R.layout.sync_image_list_item);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
}
