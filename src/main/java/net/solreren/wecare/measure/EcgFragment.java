/*
 * Shows six ECG analysis results in a three-column grid, pairing each title id with the int array
 * passed in the arguments under "analyze". Tapping a cell opens a dialog with the detail text at
 * the same position. The fragment registers itself as its own adapter's click listener, so
 * onItemClick receives the tapped position directly.
 */
package net.solreren.wecare.measure;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.ECGItemClickListener;
import net.solreren.wecare.adapter.ECGRecyclerViewAdapter;

public class EcgFragment extends Fragment implements ECGItemClickListener {
    private RecyclerView recyclerView;
    /**
     * Filled from the arguments in onCreateView; it stays null until then.
     */
    private int[] analyzeValues = null;
    /**
     * Title string ids, one per grid cell. The order must match detailMessages and the "analyze"
     * values, since all three are read by the same position.
     */
    private int[] itemTitles = new int[]{R.string.ecg_item_breathe,
            R.string.ecg_item_difference,
            R.string.ecg_item_focus,
            R.string.ecg_item_blood_oxygen,
            R.string.ecg_item_slow_pulse,
            R.string.ecg_item_pulse};
    private ECGRecyclerViewAdapter ecgAdapter;
    /**
     * Detail text ids indexed by grid position; public and static so they can be read without an
     * instance.
     */
    public static int[] detailMessages = new int[] {
            R.string.ecg_breathe, R.string.ecg_differenceSET, R.string.ecg_focus,
            R.string.ecg_bloodOxyen,R.string.ecg_sluggishPulse,R.string.ecg_pulse,
    };

    @Override
    public void onItemClick(View view, int position) {
        // position indexes detailMessages directly, so it must be 0 to 5; the OK button has no
        // listener and only closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hrv_states_result)
                .setMessage(detailMessages[position])
                .setPositiveButton(R.string.button_ok, null)
                .create().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_measure_ecg, container, false);
        recyclerView = (RecyclerView) root.findViewById(R.id.recycle_view_ecg);
        Bundle bundle = getArguments();
        // The fragment must be created with arguments; a missing "analyze" entry reaches the
        // adapter as null.
        analyzeValues =  bundle.getIntArray("analyze");
        ecgAdapter = new ECGRecyclerViewAdapter(getActivity(), itemTitles, analyzeValues);
        // Three columns over six titles gives two rows.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(ecgAdapter);
        ecgAdapter.setOnItemClickListener(this);
        return root;
    }
}
