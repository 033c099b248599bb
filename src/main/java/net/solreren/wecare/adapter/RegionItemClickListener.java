/*
 * Callback receiving the tapped region row's view and its current adapter position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface RegionItemClickListener {
    public void onItemClick(View view, int position);
}
