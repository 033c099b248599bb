/*
 * Lists the stored ECG recordings for the currently selected device phone and opens one for
 * playback when its row is tapped. A single records list is handed to HeartRateItemAdapter by
 * reference. loadRecords refills it in place from EcgFileRepository and then notifies the adapter.
 * A receiver for the "new_ecg_file" action is registered in onCreate and unregistered in
 * onDestroy, and an ItemTouchHelper handles left swipes on the rows.
 */
package net.solreren.wecare.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.HeartRateItemAdapter;
import net.solreren.wecare.adapter.HeartRateRowClickListener;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.EcgFileRepository;

public class HealthActivity extends AppCompatActivity implements HeartRateRowClickListener {
    HeartRateItemAdapter adapter;
    EcgFileRepository recordStore;
    /**
     * The adapter holds this same list, so it is only cleared and refilled, never replaced, until
     * onDestroy.
     */
    List records;
    private RecyclerView recyclerView;
    private ItemTouchHelper swipeHelper;
    private BroadcastReceiver fileReceiver;

    /**
     * The helper and receiver are built in the constructor so the same receiver instance is both
     * registered and later unregistered.
     */
    public HealthActivity() {
        this.records = new ArrayList();
        this.swipeHelper = new ItemTouchHelper(new HealthSwipeCallback(this, 0, ItemTouchHelper.LEFT));
        this.fileReceiver = new HealthUpdateReceiver(this);
    }

    private void initRecyclerView() {
        this.recyclerView = (RecyclerView) findViewById(R.id.list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.adapter = new HeartRateItemAdapter(this, this.records);
        this.recyclerView.setAdapter(this.adapter);
        this.swipeHelper.attachToRecyclerView(this.recyclerView);
        this.adapter.setOnItemClickListener(this);
        // This must come last, because loadRecords notifies the adapter and needs it to be set
        // already.
        loadRecords();
    }

    /**
     * The repository is created lazily on first use and then reused. The list is cleared and
     * refilled with recordings matching the saved device phone, and an empty result leaves an
     * empty list.
     */
    final void loadRecords() {
        if (this.recordStore == null) {
            this.recordStore = new EcgFileRepository(this);
        }
        this.records.clear();
        this.records.addAll(this.recordStore.findByDevicePhone(AppPreferences.getDevicePhone(this)));
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(this, HeartRateActivity.class);
        // The row position indexes records directly. The file path is sent under "filePath", which
        // is the key HeartRateActivity reads.
        intent.putExtra("filePath", ((EcgFile) this.records.get(position)).getPath());
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initRecyclerView();
        IntentFilter filter = new IntentFilter();
        filter.addAction("new_ecg_file");
        // The receiver stays registered until onDestroy unregisters it.
        registerReceiver(this.fileReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        this.recyclerView = null;
        this.adapter = null;
        this.records.clear();
        this.records = null;
        this.recordStore = null;
        this.swipeHelper = null;
        setContentView(R.layout.sync_image_list_item);
        super.onDestroy();
        // Unregistering is wrapped so that a failure is only logged, and the finally block clears
        // the field in every case.
        try {
            unregisterReceiver(this.fileReceiver);
            this.fileReceiver = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            this.fileReceiver = null;
        }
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
