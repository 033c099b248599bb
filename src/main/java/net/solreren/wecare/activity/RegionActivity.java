/*
 * Lets the user pick a country calling code from a list read out of a local SQLite database and
 * grouped into sections by sort key. onCreate sets the layout and calls initViews, which sets up
 * the toolbar and list and then calls loadRegions. loadRegions builds one map per region plus a
 * count for each section, and hands both to the adapter and a SectionIndex. Row clicks go to
 * RegionItemClickListener. The database stays open until onDestroy closes it.
 */
package net.solreren.wecare.activity;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.RegionRecyclerViewAdapter;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.util.SectionIndex;
import net.solreren.wecare.view.RegionRecyclerView;

/**
 * Select Country code, region view.
 */
public class RegionActivity extends BaseActivity {

    // Region
    private RegionRecyclerView regionList;
    private RegionRecyclerViewAdapter regionAdapter;

    private SQLiteDatabase database;
    private SectionIndex sectionIndex;

    /**
     * One map per region, with keys "header", "countryName" and "countryNumber", in the query's
     * sort order.
     */
    List regions = new ArrayList();

    public void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The home button is handled in onOptionsItemSelected, which finishes the activity.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        regionList = (RegionRecyclerView) findViewById(R.id.region);

        loadRegions();
    }

    /**
     * Get Region code from sqlite db.
     */
    public void loadRegions() {
        List headers = new ArrayList();
        Map headerCounts = new HashMap();
        // One database file per app version name, opened in private mode.
        this.database = openOrCreateDatabase("region_v" + AppUtils.getVersionName(this), MODE_PRIVATE, null);

        Cursor cursor;
        // Column names are suffixed with the current language code, as in name_<code> and
        // sortkey_<code>.
        String languageCode = AppUtils.getLanguageCode(this);
        try {
            String nameColumn = "name_" + languageCode;
            String sortColumn = "sortkey_" + languageCode;
            // Rows are sorted by the localized sort key, which is also each row's header. Rows
            // sharing a header therefore come together, and the per-header counts below line up
            // with the adapter's rows.
            cursor = this.database.query("region_table", new String[]{"code", nameColumn, sortColumn}, null, null, null, null, sortColumn);
        } catch (Exception e) {
            e.printStackTrace();
            // If the localized query throws, as when the language has no columns, the English name
            // and sort-key columns are used instead.
            cursor = this.database.query("region_table", new String[]{"code", "name_en", "sortkey_en"}, null, null, null, null, "sortkey_en");
        }
        while (cursor.moveToNext()) {
            String code = cursor.getString(0);
            String name = cursor.getString(1);
            String header = cursor.getString(2);
            HashMap region = new HashMap();
            region.put("header", header);
            region.put("countryName", name);
            region.put("countryNumber", code);
            this.regions.add(region);
            // Headers are recorded in first-seen order with a running count. For example, sort
            // keys A, A, B give headers [A, B] and counts [2, 1].
            if (!headers.contains(header)) {
                headers.add(header);
                headerCounts.put(header, 1);
            } else {
                // headers keeps the section order; headerCounts only holds the running count per header.
                headerCounts.put(header, ((Integer) headerCounts.get(header)).intValue() + 1);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        // Builds a count array parallel to headers, so index i of both describes the same section
        // for SectionIndex.
        int[] counts = new int[headers.size()];
        for (int i = 0; i < headers.size(); i++) {
            counts[i] = ((Integer) headerCounts.get(headers.get(i))).intValue();
        }
        this.sectionIndex = new SectionIndex((String[]) headers.toArray(new String[headers.size()]), counts);
        regionAdapter = new RegionRecyclerViewAdapter(this, regions, sectionIndex);
        regionAdapter.setOnItemClickListener(new RegionItemClickListener(this));
        regionList.setAdapter(regionAdapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // The database opened in loadRegions is closed here, not after the query.
        if (database != null && database.isOpen()) {
            database.close();
        }
        database = null;
        regionList = null;
        regionAdapter = null;
        sectionIndex = null;
        regions.clear();
        regions = null;
        setContentView(R.layout.activity_bg);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up button simply finishes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStateChanged(boolean success, String... changedGroups) {

    }
}
