// Stand-in for AMap's GeocodeSearch (services SDK): reverse geocoding hands on to
// android.location.Geocoder on a background thread; the result goes to the listener on the main looper, with error
// code 0, or LOOKUP_FAILED when the geocoder can't be reached.
package com.amap.api.services.geocoder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GeocodeSearch {
    static final int LOOKUP_FAILED = 1;
    private final Geocoder geocoder;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        geocoder = new Geocoder(context);
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(RegeocodeQuery query) {
        new Thread(() -> {
            String address = null;
            int errorCode = 0;
            try {
                address = lookUp(query);
            } catch (IOException | IllegalArgumentException ex) {
                errorCode = LOOKUP_FAILED;
            }
            RegeocodeResult result = new RegeocodeResult(new RegeocodeAddress(address));
            int code = errorCode;
            main.post(() -> {
                if (listener != null) {
                    listener.onRegeocodeSearched(result, code);
                }
            });
        }, "GeocodeSearch").start();
    }

    private String lookUp(RegeocodeQuery query) throws IOException {
        List<Address> found = geocoder.getFromLocation(query.point.latitude, query.point.longitude, 1);
        if (found == null || found.isEmpty()) {
            return null;
        }
        Address first = found.get(0);
        List<String> lines = new ArrayList<>();
        for (int i = 0; i <= first.getMaxAddressLineIndex(); i++) {
            lines.add(first.getAddressLine(i));
        }
        return lines.isEmpty() ? null : String.join(", ", lines);
    }

    /** Hears the results of a GeocodeSearch with an error code, 0 for success. */
    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int errorCode);

        void onGeocodeSearched(GeocodeResult result, int errorCode);
    }
}
