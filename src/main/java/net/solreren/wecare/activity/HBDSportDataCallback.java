/*
 * Fills HBDSportActivity's step chart from a JSON array. Each element adds a date label and a step
 * count to the activity's two parallel lists. The chart then gets both lists, the empty view is
 * toggled, and the total and average are refreshed.
 */
package net.solreren.wecare.activity;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.solreren.wecare.callback.RequestCallback;

class HBDSportDataCallback implements RequestCallback {

    final HBDSportActivity activity;

    HBDSportDataCallback(HBDSportActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * Parsing does not depend on success. Both lists are cleared first, so invalid JSON only logs,
     * leaves them empty and shows the empty chart.
     */
    @Override
    public void onResult(boolean success, String result) {
        activity.dateLabels.clear();
        activity.stepCounts.clear();
        try {
            JSONArray array = new JSONArray(result);
            for (int i = 0; i < array.length(); i++) {
                JSONObject stepObj = array.getJSONObject(i);
                // Keeps the part of stepdate before the first space and drops its first five
                // characters, so a yyyy-MM-dd value becomes MM-dd.
                String stepDate = stepObj.optString("stepdate");
                String date = stepDate.split(" ")[0];
                date = date.substring(5);
                // A missing or non-numeric cnt becomes 0 through optInt.
                int count = stepObj.optInt("cnt");
                activity.dateLabels.add(date);
                activity.stepCounts.add(count);
            }
        } catch (JSONException e) {
            // This is also reached when an element is not an object. The entries added before that
            // element stay in both lists and are still charted.
            e.printStackTrace();
        }
        activity.chartView.setData(activity.stepCounts, activity.dateLabels);
        if (activity.dateLabels.size() > 0) {
            activity.emptyView.setVisibility(View.GONE);
        }else {
            activity.emptyView.setVisibility(View.VISIBLE);
        }
        activity.showTotal();
        activity.showAverage();
    }
}
