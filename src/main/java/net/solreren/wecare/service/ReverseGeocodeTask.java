/*
 * Looks up an address for a latitude and longitude on AsyncTask's background thread, using the
 * controller's Geocoder, and hands the result to an AddressCallback on the main thread. Lookup
 * failures and empty results both end as a null result.
 */
package net.solreren.wecare.service;

import android.location.Address;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;

class ReverseGeocodeTask extends AsyncTask<Double, Integer, String> {

    final MapController controller;
    final AddressCallback callback;

    ReverseGeocodeTask(MapController controller, AddressCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    protected String reverseLookup(Double... params) {
        String errorMessage = "";
        List<Address> addresses = null;

        try {
            // params[0] is the latitude and params[1] the longitude, as
            // MapController.reverseGeocode passes them; only the first match is asked for.
            addresses = controller.geocoder.getFromLocation(params[0], params[1], 1);

        } catch (IOException ioException) {
            ioException.printStackTrace();
            // The message stays local; the caller still receives null.
            errorMessage = "service not available";

        } catch (IllegalArgumentException illegalArgumentException) {
            illegalArgumentException.printStackTrace();
            errorMessage = "invalid latitude or longitude";

        }

        if (addresses != null && addresses.size() != 0) {
            StringBuilder addressFragments = new StringBuilder();

            if (addresses.get(0) != null) {
                if (addresses.get(0).getMaxAddressLineIndex() >= 0) {
                    // getMaxAddressLineIndex() is the index of the last line, so it is included
                    for (int i = 0; i <= addresses.get(0).getMaxAddressLineIndex(); i++) {
                        // Lines are joined with no separator, so lines "A" and "B" give "AB".
                        addressFragments.append(addresses.get(0).getAddressLine(i));
                    }
                    return addressFragments.toString();
                }
            }

        } else if (errorMessage.isEmpty()) {
            // No address found and no error reported
        }
        return null;
    }

    protected void deliverResult(String result) {
        // callback must be non-null; this runs on the main thread after doInBackground returns.
        callback.onAddressResult(result);
    }

    @Override
    protected String doInBackground(Double... params) {
        return reverseLookup(params);
    }

    @Override
    protected void onPostExecute(String s) {
        deliverResult(s);
    }
}
