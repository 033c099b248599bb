/*
 * Starts the fence editor for a new fence when ElecFenceActivity.isMain is true, and calls
 * showNotMainTip otherwise.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.view.View;

import net.solreren.wecare.bitmap.AppPreferences;

class ElecFenceAddClickListener implements View.OnClickListener {

    final ElecFenceActivity activity;

    ElecFenceAddClickListener(ElecFenceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.isMain) {
            String mapName = AppPreferences.getMapName(activity);
            Intent intent = null;
            // Only "AMap", in any case, picks FenceAMapActivity; any other stored value, null
            // included, falls back to FenceGoogleMapActivity.
            if ("AMap".equalsIgnoreCase(mapName)) {
                intent = new Intent(activity, FenceAMapActivity.class);
            } else {
                intent = new Intent(activity, FenceGoogleMapActivity.class);
            }
            // Position -1 marks a new fence, and request code 2 separates this flow from editing,
            // which uses code 1.
            intent.putExtra("position", -1);
            activity.startActivityForResult(intent, 2);

        }else {
            activity.showNotMainTip();
        }
    }
}
