/*
 * Lists the stored ECG records for the device whose phone is saved in preferences, opens a record
 * in HeartRateActivity on tap, and deletes it after a left swipe and a confirmation. The records
 * list is shared by reference with the adapter and with the swipe and dialog handlers, which
 * remove items from it in place. reloadRecords refills it from the repository; it runs once from
 * onCreateView and again whenever a "new_ecg_file" broadcast reaches NewEcgFileReceiver. onDestroy
 * unregisters that receiver and drops the views, list and helpers.
 */
package net.solreren.wecare.measure;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.activity.HeartRateActivity;
import net.solreren.wecare.adapter.HeartRateItemAdapter;
import net.solreren.wecare.adapter.HeartRateRowClickListener;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.EcgFileRepository;

/***
 * 查看心率记录
 *
 */
public class HeartRateListFragment extends Fragment implements HeartRateRowClickListener {
    private RecyclerView recyclerView;
    private TextView emptyText;
    /**
     * Package-private, like records and ecgFileRepository, because the swipe and dialog handlers
     * in this package read and change them.
     */
    HeartRateItemAdapter adapter;
    List records = new ArrayList();
    EcgFileRepository ecgFileRepository;
    private DeviceManager deviceManager;
    /**
     * Drag directions 0 and swipe direction LEFT: rows cannot be reordered and only a left swipe
     * starts a delete.
     */
    private ItemTouchHelper touchHelper = new ItemTouchHelper(new SwipeDeleteCallback(this, 0, ItemTouchHelper.LEFT));
    /**
     * Needs adapter and emptyText, so it may only run after onCreateView has set them; the list is
     * cleared and refilled in place rather than replaced, because the adapter holds this same list
     * object.
     */
    final void reloadRecords() {
        if (ecgFileRepository == null) {
            ecgFileRepository = new EcgFileRepository(getActivity());
        }

        records.clear();

        List result = ecgFileRepository.findByDevicePhone(AppPreferences.getDevicePhone(getActivity()));
        records.addAll(result);
        adapter.notifyDataSetChanged();

        if (records.size() <= 0) {
            emptyText.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(getActivity(), HeartRateActivity.class);
        // position is used as an index into records, the list given to the adapter.
        intent.putExtra("filePath", ((EcgFile) records.get(position)).getPath());
        startActivity(intent);
    }

    /**
     * Built at field initialisation, so the same receiver object is registered in onCreateView and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver fileReceiver = new NewEcgFileReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_measure_heart_list, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycle_view_heart_rate_list);
        emptyText = (TextView) root.findViewById(R.id.empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        touchHelper.attachToRecyclerView(recyclerView);
        adapter = new HeartRateItemAdapter(getActivity(), records);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Runs only after the adapter and empty text exist, as reloadRecords needs both.
        reloadRecords();

        IntentFilter filter = new IntentFilter();
        filter.addAction("new_ecg_file");
        // Registered with the activity; it stays registered until onDestroy unregisters it.
        getActivity().registerReceiver(fileReceiver, filter);

        if (deviceManager == null) {
            deviceManager = new DeviceManager(getActivity());
        }

        net.solreren.wecare.bean.Device device = deviceManager.findDeviceByPhone(AppPreferences.getDevicePhone(getActivity()));

        // For device type "205" the empty text is shown with its own message even when records
        // exist; this runs after reloadRecords, so it overrides the visibility set there until the
        // next reload.
        if ("205".equalsIgnoreCase(device.getDeviceType())) {
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(R.string.message_heart_ring_no_recorded);
        }

        return root;
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering a receiver that is not registered throws; the exception is caught and
            // printed so the cleanup in finally still runs.
            getActivity().unregisterReceiver(fileReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            recyclerView = null;
            emptyText = null;
            adapter = null;
            records.clear();
            records = null;
            ecgFileRepository = null;
            touchHelper = null;
            super.onDestroy();
        }
    }
}
