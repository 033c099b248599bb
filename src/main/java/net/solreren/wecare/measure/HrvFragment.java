/*
 * Shows a heart-rate variability result: a ring that counts up to the sixth value of the "HRV_des"
 * array, a text summary built from that array and the "hrv" float, and a three-column grid of six
 * items whose taps open detail dialogs. The count-up is a loop between advanceProgress and
 * ProgressHandler, which calls it back every 10 ms until the target is passed; HrvProgressListener
 * zeroes progressValue and resets the ring on completion. Four classify methods turn single values
 * into level strings, and the summary joins them with the text of the first matching rule, also
 * kept in the static hrvSummary.
 */
package net.solreren.wecare.measure;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.solreren.wecare.R;
import net.solreren.wecare.adapter.HRVItemClickListener;
import net.solreren.wecare.adapter.HRVRecyclerViewAdapter;
import net.solreren.wecare.view.AbCircleProgressBar;

public class HrvFragment extends Fragment implements HRVItemClickListener {
    private TextView valueText, labelText, descriptionText;
    private RecyclerView recyclerView;
    private HRVRecyclerViewAdapter hrvAdapter;
    /**
     * The value the ring stops at; set from hrvDetails[5] before the first advanceProgress call.
     */
    private int targetValue;
    int[] itemTitles = new int[]{R.string.hrv_item_mood,
            R.string.hrv_item_fatigue,
            R.string.hrv_item_max_pulse,
            R.string.hrv_item_min_pulse,
            R.string.hrv_item_burden,
            R.string.hrv_item_parasympathetic};
    /**
     * Ring maximum, also appended to the label text.
     */
    private int progressMax = 200;
    /**
     * Package-private so HrvProgressListener can zero it.
     */
    int progressValue = 0;
    AbCircleProgressBar progressBar;
    private static final int[] detailMessages = new int[]{
            R.string.hrv_mood_result, R.string.hrv_fatigue_result, R.string.hrv_maxpulse_result,
            R.string.hrv_minpulse_result, R.string.hrv_burdon_result, R.string.hrv_parasympa_result};

    public int[] values = null;
    public int[] hrvDetails = null;

    /**
     * Static and overwritten by each onCreateView with the "hrv" argument; classifyHrv takes its
     * own parameter of the same name.
     */
    public static float hrvValue = 0.0f;
    /**
     * Created with the fragment and bound to the constructing thread's Looper, so the queued
     * count-up steps run on that thread.
     */
    private Handler progressHandler = new ProgressHandler(this);




    /**
     * Each call adds 10 and either shows the new count and queues message 1 for 10 ms later, or,
     * once past targetValue, shows targetValue and stops. With target 25: 10, 20, then 30 exceeds
     * 25 so 25 is shown. With target 30 the count shows 30, queues once more, and the next call
     * shows 30 again and stops. A target of 0 or less stops on the first call.
     */
    public void advanceProgress() {
        progressValue += 10;
        if (progressValue > targetValue) {
            valueText.setText("" + targetValue);
            progressBar.setProgress(targetValue);
            return;
        }
        valueText.setText(String.valueOf(progressValue));
        progressBar.setProgress(progressValue);
        progressHandler.sendEmptyMessageDelayed(1, 10);
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes detailMessages, so it must be 0 to 5.
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.hrv_states_result)
                .setMessage(detailMessages[position])
                .setPositiveButton(R.string.button_ok, null)
                .create().show();
    }

    /**
     * Set during the copy loop once a negative value has been reported, so that loop shows at most
     * one toast.
     */
    boolean warned = false;
    String hrvLevel = "";//心率变异性描述
    String pulseLevel = "";//脉搏兴奋能力描述
    String stressLevel = "";//疲惫描述
    String moodLevel = "";//情绪描述

    /**
     * 将相关参数的状态进行评估和描述
     */
    private void classifyHrv(float hrvValue) {
        // Bands: up to 0.4, above 0.4 and below 0.8, 0.8 to 1.5, above 1.5 up to 3.9, above 3.9;
        // for example 2.0 falls in the fourth band.
        if (hrvValue <= 0.4) {
            hrvLevel = getString(R.string.hrv_level_1);
        } else if (hrvValue > 0.4 & hrvValue < 0.8) {
            hrvLevel = getString(R.string.hrv_level_2);
        } else if (hrvValue >= 0.8 & hrvValue <= 1.5) {
            hrvLevel = getString(R.string.hrv_level_3);
        } else if (hrvValue > 1.5 & hrvValue <= 3.9) {
            hrvLevel = getString(R.string.hrv_level_4);
        } else if (hrvValue > 3.9) {
            hrvLevel = getString(R.string.hrv_level_5);
        }
    }

    private void classifyPulse(int values[]) {
        // values[0] bands: up to 13, 14 to 51, 52 to 75, above 75; for example 60 gives the third.
        if (values[0] <= 13) {
            pulseLevel = getString(R.string.hrv_average);
        } else if (values[0] > 13 & values[0] <= 51) {
            pulseLevel = getString(R.string.hrv_maxpulse_littlehigh);
        } else if (values[0] > 51 & values[0] <= 75) {
            pulseLevel = getString(R.string.hrv_maxpulse_normal);
        } else if (values[0] > 75) {
            pulseLevel = getString(R.string.hrv_maxpulse_verygood);
        }
    }

    private void classifyStress(int values[]) {
        // values[1] bands of 25: up to 25, 26 to 50, 51 to 75, above 75; for example 50 gives the
        // second.
        if (values[1] <= 25) {
            stressLevel = getString(R.string.hrv_stress_level_1);
        } else if (values[1] > 25 & values[1] <= 50) {
            stressLevel = getString(R.string.hrv_stress_level_2);
        } else if (values[1] > 50 & values[1] <= 75) {
            stressLevel = getString(R.string.hrv_stress_level_3);
        } else if (values[1] > 75) {
            stressLevel = getString(R.string.hrv_stress_level_4);
        }
    }

    /**
     * For example, values[3] of 45 is above 40 and at most 60, so it gives the middle of the five
     * levels.
     */
    private void classifyMood(int values[]) {
        // values[3] is split in steps of 20.
        if (values[3] <= 20) {
            moodLevel = getString(R.string.hrv_mood_very_negative);
        } else if (values[3] <= 40 & values[3] > 20) {
            moodLevel = getString(R.string.hrv_mood_negative);
        } else if (values[3] <= 60 & values[3] > 40) {
            moodLevel = getString(R.string.hrv_mood_flat);
        } else if (values[3] <= 80 & values[3] > 60) {
            moodLevel = getString(R.string.hrv_mood_positive);
        } else if (values[3] > 80) {
            moodLevel = getString(R.string.hrv_mood_very_positive);
        }
    }

    /**
     * Static copy of the summary text, overwritten each time the view is created.
     */
    public static String hrvSummary;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(R.layout.fragment_measure_hrv, container, false);
        // Arguments must hold "HRV_des" with at least six ints, since indexes 0 to 5 are read
        // below.
        final Bundle bundle = getArguments();
        hrvDetails = bundle.getIntArray("HRV_des");
        hrvValue = bundle.getFloat("hrv");
        recyclerView = (RecyclerView) root.findViewById(R.id.hrv_recycle_view);
        valueText = (TextView) root.findViewById(R.id.hrv_value);
        labelText = (TextView) root.findViewById(R.id.hrv_label);
        progressBar = (AbCircleProgressBar) root.findViewById(R.id.pb_hrv);
        descriptionText = (TextView) root.findViewById(R.id.hrv_description);

        int value = hrvDetails[5];

        targetValue = value;

        progressBar.setColorCopies(value);
        // The label is the title string followed by progressMax, so it ends in 200.
        labelText.setText(getActivity().getString(R.string.title_states) + progressMax);
        progressBar.setMax(progressMax);
        progressBar.setProgress(progressValue);
        // Starts the count-up; the first step shows 10, or targetValue if that is below 10.
        advanceProgress();
        progressBar.setAbOnProgressListener(new HrvProgressListener(this));

        //复制测量值，出现负值时提示
        int rawValue[] = new int[6];
        // Copies the six values the classifiers read; entries past index 5 are ignored.
        for (int index = 0; index < rawValue.length; index++) {
            rawValue[index] = hrvDetails[index];
            if (rawValue[index] < 0 && !warned) {
                Toast.makeText(getActivity(), R.string.message_invalid_values, Toast.LENGTH_LONG).show();
                warned = true;
            }
        }
        // warned is cleared here, so the hrv check below is not gated by the loop's toast and both
        // toasts can appear.
        warned = false;
        if (hrvValue < 0 && !warned) {
            Toast.makeText(getActivity(), R.string.message_invalid_values, Toast.LENGTH_LONG).show();
        }
        // Levels are cleared before classifying; every int falls into some band of each int
        // classifier, so only classifyHrv can leave its level null, when hrvValue matches no band,
        // as with NaN.
        hrvLevel = null;
        pulseLevel = null;
        stressLevel = null;
        moodLevel = null;
        classifyHrv(hrvValue);
        classifyPulse(rawValue);
        classifyStress(rawValue);
        classifyMood(rawValue);
        //心率变异性数值<= 0.4，情绪<=60
        if (hrvValue <= 0.4 & rawValue[3] <= 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_verylittle) + "\n");
        } else if (hrvValue <= 0.4 & rawValue[3] > 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_little) + "\n");
        } else if (rawValue[0] <= 13 & rawValue[3] <= 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_very_nohappy) + "\n");
        } else if (rawValue[0] <= 13 & rawValue[3] > 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_nohappy) + "\n");
        } else if (hrvValue > 3.9 & rawValue[3] <= 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_sick) + "\n");
        } else if (hrvValue > 3.9 & rawValue[3] > 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_unwell) + "\n");
        } else if (rawValue[1] > 50 & rawValue[3] <= 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_nervous) + "\n");
        } else if (rawValue[1] > 50 & rawValue[3] > 60) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_attention) + "\n");
        } else if (hrvValue >= 0.8 & hrvValue <= 3.9 & rawValue[0] > 13 & rawValue[0] <= 51 & rawValue[1] <= 50 & rawValue[3] > 40 & rawValue[3] <= 80) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_balance) + "\n");
        } else if (hrvValue >= 0.8 & hrvValue <= 3.9 & rawValue[0] > 13 & rawValue[0] <= 51 & rawValue[1] <= 50 & rawValue[3] > 80) {
            descriptionText.setText(hrvLevel + "," + pulseLevel + "," + stressLevel + "," + moodLevel + ";" + getString(R.string.hrv_feature_happy) + "\n");
        } else {
            // Fallback text without the four levels; for example hrv 0.6 with those same values
            // fails both balanced rules because 0.6 is below 0.8.
            descriptionText.setText(getString(R.string.hrv_feature_balance2) + "\n");
        }
        // Read back from the view so hrvSummary matches exactly what is displayed.
        hrvSummary = descriptionText.getText().toString();
        // The adapter gets the full hrvDetails and hrvValue, not the six-value copy.
        hrvAdapter = new HRVRecyclerViewAdapter(getActivity(), itemTitles, hrvDetails, hrvValue);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(hrvAdapter);
        hrvAdapter.setOnItemClickListener(this);
        return root;
    }
}
