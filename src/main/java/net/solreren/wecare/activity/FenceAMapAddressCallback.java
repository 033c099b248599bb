/*
 * Shows a looked-up address in FenceAMapActivity's addressView. A null result is ignored, so the
 * earlier text stays.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.service.AMapAddressCallback;

class FenceAMapAddressCallback implements AMapAddressCallback {

    final FenceAMapActivity activity;

    FenceAMapAddressCallback(FenceAMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAddress(String address) {
        if (address != null) {
            activity.addressView.setText(address);
        }
    }
}
