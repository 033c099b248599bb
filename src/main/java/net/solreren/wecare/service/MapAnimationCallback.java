/*
 * Camera-animation callback that showPosition passes when it moves the camera; finishing or
 * cancelling the animation does nothing.
 */
package net.solreren.wecare.service;

import com.google.android.gms.maps.GoogleMap;

class MapAnimationCallback implements GoogleMap.CancelableCallback {

    final MapController controller;

    MapAnimationCallback(MapController controller) {
        this.controller = controller;
    }

    @Override
    public void onFinish() {

    }

    @Override
    public void onCancel() {

    }
}
