package net.solreren.wecare.measure;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.solreren.wecare.callback.RequestCallback;

/**
 * Turns the JSON array from querySteps into the fragment's labels and values, then refreshes the
 * chart, the empty view, the total and the average.
 */
class StepDataCallback implements RequestCallback {
    final StepChartFragment fragment;

    StepDataCallback(StepChartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(boolean success, String resp) {

        // Both lists are cleared even when resp is null. A null response, or one that is not a
        // JSON array, therefore shows the empty view and zeros. The success flag is not consulted.
        fragment.labels.clear();
        fragment.values.clear();
        try {
            if (resp != null) {
                JSONArray stepArray = new JSONArray(resp);
                for (int i = 0; i < stepArray.length(); i++) {
                    JSONObject stepObj = stepArray.getJSONObject(i);
                    // Keeps the part before the first space, then drops its first five characters.
                    // For example, "yyyy-MM-dd hh:mm" becomes "MM-dd".
                    String day = stepObj.optString("stepdate").split(" ")[0].substring(5);
                    // A missing "cnt" counts as 0.
                    int value = stepObj.optInt("cnt");
                    fragment.labels.add(day);
                    fragment.values.add(value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        fragment.chartView.setData(fragment.values, fragment.labels);
        if (fragment.labels.size() > 0) {
            fragment.emptyView.setVisibility(View.GONE);
        } else {
            fragment.emptyView.setVisibility(View.VISIBLE);
        }
        fragment.updateTotal();
        fragment.updateAverage();
    }

}
