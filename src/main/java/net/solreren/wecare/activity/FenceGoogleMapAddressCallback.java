/*
 * Shows a looked-up address in FenceGoogleMapActivity's addressView. A null result is ignored, so
 * the earlier text stays.
 */
package net.solreren.wecare.activity;

import net.solreren.wecare.service.AddressCallback;

class FenceGoogleMapAddressCallback implements AddressCallback {

    final FenceGoogleMapActivity activity;

    FenceGoogleMapAddressCallback(FenceGoogleMapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAddressResult(String address) {
        if(address != null) {
            activity.addressView.setText(address);
        }
    }
}
