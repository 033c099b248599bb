/*
 * Switches LocationAmapActivity's map between normal and satellite on each click. Any other map
 * type is left unchanged, so the click then does nothing.
 */
package net.solreren.wecare.activity;

import android.view.View;

import com.amap.api.maps.AMap;

class LocationAmapTypeToggleListener implements View.OnClickListener {

    final LocationAmapActivity activity;

    LocationAmapTypeToggleListener(LocationAmapActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.aMap.getMapType() == AMap.MAP_TYPE_NORMAL) {
            activity.aMap.setMapType(AMap.MAP_TYPE_SATELLITE);
        }else if(activity.aMap.getMapType() == AMap.MAP_TYPE_SATELLITE) {
            activity.aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        }
    }
}
