/*
 * Handles the reply to saving a range (a circle). All the circle's values are captured when the
 * request is built: imei, latitude, longitude, name, radius and address. On "result" "0" the id to
 * store is chosen from requestedId or the reply. That id and the device phone found for imei are
 * combined with the captured values into a Circle. The Circle is saved to the shared
 * CircleRepository and passed to the callback. A non-"0" result shows the mapped reason when it is
 * not blank and reports false with null.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.ObjectCallback;
import net.solreren.wecare.service.CircleRepository;
import net.solreren.wecare.service.PhoneImeiRepository;

import org.json.JSONObject;

class EditRangeListener implements Response.Listener<JSONObject> {
    final ServerApiClient controller;
    /**
     * requestedId is compared as the string "0" below, which decides whether the reply's id is
     * used.
     */
    final String requestedId;
    final ObjectCallback callback;

    final Context context;
    final String imei;
    final double latitude;
    final double longitude;
    final String name;
    /**
     * radius is kept as a String and parsed with Integer.parseInt only when the circle is built.
     */
    final String radius;
    final String address;

    EditRangeListener(ServerApiClient controller, String requestedId, Context context,
                        String imei, double latitude, double longitude,
                        String name, String radius, String address, ObjectCallback callback) {
        this.controller = controller;
        this.requestedId = requestedId;
        this.context = context;
        this.imei = imei;
        this.latitude = latitude;
        this.longitude = longitude;
        this.name = name;
        this.radius = radius;
        this.address = address;
        this.callback = callback;

    }

    @Override
    public void onResponse(JSONObject response) {
        handleResponse(response);
    }

    public void handleResponse(JSONObject json) {
        String result = json.optString("result");
        if ("0".equals(result)) {
            // optString returns "" when "id" is absent, so id is never null at this point.
            String id = json.optString("id");
            // A requestedId other than "0" wins over the id in the response; only "0" lets the
            // server's id through. For example, requestedId "12" saves circle 12 whatever the
            // server sent.
            if(!"0".equals(requestedId)){
                id = requestedId;
            }
            // An id of "0" saves nothing and calls no callback, even though the request succeeded.
            if (id != null &&
                    ! "0".equals(id)) {
                // Both repositories are created on first use and kept on the controller for later
                // handlers.
                if (controller.imeiStore == null)
                    controller.imeiStore = new PhoneImeiRepository(
                            context);
                if (controller.circleStore == null)
                    controller.circleStore = new CircleRepository(
                            context);

                // imei is resolved to a device phone, and the circle is stored under that phone.
                String devicePhone = controller.imeiStore.getPhoneByImei(imei);

                // id must parse as a long and radius as an int. Otherwise parsing throws before
                // anything is saved.
                Circle circle = new Circle(null,
                        Long.parseLong(id), devicePhone, latitude,
                        longitude, name, Integer.parseInt(radius), address);

                // The callback gets the same Circle object that was just saved, with its first
                // constructor argument left null.
                controller.circleStore.save(circle);
                if (callback != null)
                    callback.onResult(true, circle);
            }
        } else {
            if (!"".equalsIgnoreCase(json.optString("reason").trim())) {
                Toast.makeText(context,
                        ErrorMessages.getErrorMessage(context, json.optString("reason")),
                        Toast.LENGTH_SHORT).show();
            }
            // Failure never writes to the local circle store.
            if (callback != null)
                callback.onResult(false, null);
        }
    }
}
