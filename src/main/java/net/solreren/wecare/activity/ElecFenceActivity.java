package net.solreren.wecare.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.FenceRecyclerViewAdapter;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.CircleRepository;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.view.WaitingDialog;

/**
 * The current watch's fences. A tap opens the fence on the map of the chosen provider, the add
 * button opens an empty one, and a swipe deletes one after asking. Only the watch's main contact
 * may add or delete fences.
 */
public class ElecFenceActivity extends BaseActivity {
    boolean isMain;
    List<Circle> fenceList = new ArrayList<Circle>();
    FenceRecyclerViewAdapter fenceAdapter;
    WaitingDialog progressDialog;

    final void showNotMainTip() {
        new AlertDialog.Builder(this).setTitle(R.string.permission_denied_title)
                .setMessage(R.string.permission_denied_message).setPositiveButton(R.string.ok, null).show();
    }

    /**
     * Deletes the fence at this position on the server; ElecFenceDeleteCallback then drops the row.
     */
    final void deleteFence(int position) {
        if (!isMain) {
            fenceAdapter.notifyDataSetChanged();
            showNotMainTip();
            return;
        }
        if (progressDialog == null) {
            progressDialog = WaitingDialog.create(this);
        }
        progressDialog.show();
        String imei = new PhoneImeiRepository(this).getImeiByPhone(AppPreferences.getDevicePhone(this));
        ServerApiClient.getInstance(this).deleteRange(this, imei, fenceList.get(position).getServerId(),
                new ElecFenceDeleteCallback(this, position));
    }

    /**
     * The map returns the saved fence with the position it was opened with: an edited fence
     * replaces its row, a new one (position -1) is appended.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            Circle circle = data.getParcelableExtra("dataCircle");
            int position = data.getIntExtra("position", -1);
            if (position >= 0 && position < fenceList.size()) {
                fenceList.set(position, circle);
            } else {
                fenceList.add(circle);
            }
            fenceAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStateChanged(boolean success, String... messages) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_elec_fence);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        findViewById(R.id.fab).setOnClickListener(new ElecFenceAddClickListener(this));

        String devicePhone = AppPreferences.getDevicePhone(this);
        isMain = new DeviceManager(this).findPhoneBook(devicePhone, AppPreferences.getSignUpPhone(this)).getMain() == 1;
        fenceList.addAll(new CircleRepository(this).findByDevicePhone(devicePhone));

        RecyclerView fenceView = (RecyclerView) findViewById(R.id.rv_elec_fence_activity);
        fenceView.setLayoutManager(new LinearLayoutManager(this));
        fenceAdapter = new FenceRecyclerViewAdapter(this, fenceList);
        fenceView.setAdapter(fenceAdapter);
        fenceAdapter.setOnItemClickListener(new ElecFenceItemClickListener(this));
        new ItemTouchHelper(new ElecFenceSwipeCallback(this, 0, ItemTouchHelper.LEFT)).attachToRecyclerView(fenceView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
