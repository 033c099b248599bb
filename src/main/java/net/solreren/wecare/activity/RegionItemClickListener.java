/*
 * Returns the tapped region to the caller of RegionActivity. The entry's name and number go into
 * the result intent with RESULT_OK, and then the screen finishes.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.view.View;

import java.util.Map;

class RegionItemClickListener implements net.solreren.wecare.adapter.RegionItemClickListener {

    final RegionActivity activity;

    RegionItemClickListener(RegionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent();
        intent.putExtra("countryName", (String) ((Map) this.activity.regions.get(position)).get("countryName"));
        // The map key countryNumber is returned under the extra name countryCode.
        intent.putExtra("countryCode", (String) ((Map) this.activity.regions.get(position)).get("countryNumber"));
        this.activity.setResult(RegionActivity.RESULT_OK, intent);
        this.activity.finish();
    }
}
