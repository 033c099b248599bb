/*
 * Opens the fence editor for the tapped fence. It picks FenceAMapActivity when the stored map name
 * is "AMap" in any case, and FenceGoogleMapActivity otherwise, then passes along the fence's
 * Circle, its list position and isMain.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import net.solreren.wecare.adapter.FenceItemClickListener;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bitmap.AppPreferences;

class ElecFenceItemClickListener implements FenceItemClickListener {

    final ElecFenceActivity activity;

    ElecFenceItemClickListener(ElecFenceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        String mapName = AppPreferences.getMapName(activity);
        Intent intent = null;
        if("AMap".equalsIgnoreCase(mapName)) {
            intent = new Intent(activity, FenceAMapActivity.class);
        }else {
            intent = new Intent(activity, FenceGoogleMapActivity.class);
        }
        Circle circle = activity.fenceList.get(position);
        // The cast selects the Parcelable overload of putExtra, so the Circle is stored in the
        // Intent as a parcel.
        intent.putExtra("dataCircle", (Parcelable)circle);
        intent.putExtra("position", position);
        intent.putExtra("isMain", activity.isMain);
        // Request code 1 marks an edit; the add button uses 2 with position -1.
        activity.startActivityForResult(intent, 1);
    }
}
