/*
 * Handles the reply to a history-positions query for one imei and one date. On "result" "0" it
 * hands the whole reply, plus the captured imei and date, to the controller's parsePositions. On
 * failure it shows the mapped reason when that is not blank. Either way it ends with one callback
 * call.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.HistoryPositionsCallback;

import org.json.JSONObject;

class HistoryPositionsListener implements Response.Listener<JSONObject> {

    final Context context;
    final ServerApiClient controller;
    final HistoryPositionsCallback callback;
    /**
     * imei and date are not in the reply's handling here; they are passed through to
     * parsePositions so the parsed positions can be filed under them.
     */
    final String imei;
    final String date;

    HistoryPositionsListener(ServerApiClient controller, Context context,
            String imei, String date, HistoryPositionsCallback callback) {
        this.controller = controller;
        this.context = context;
        this.imei = imei;
        this.date = date;
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    /**
     * A missing "result" reads as "" and counts as failure, as does any value other than "0".
     */
    public void handleResponse(JSONObject json) {
    	String result = json.optString("result");
        
        if ("0".equals(result)) {
            // parsePositions runs before the callback below, so the callback sees the positions
            // already stored.
            controller.parsePositions(context, json, imei, date);
        } else {
            // A blank or missing reason fails without a toast.
            if (!"".equalsIgnoreCase(json.optString("reason").trim())) {
                Toast.makeText(context, ErrorMessages.getErrorMessage(context, json.optString("reason")), Toast.LENGTH_SHORT).show();
            }
        }
        
        // Reached on both branches; the second argument is always null.
        if (callback != null) {
            callback.onResult("0".equals(result), null);
        }
    }
}
