/*
 * Callback receiving the tapped heart rate row's view and its position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface HeartRateRowClickListener {
    public void onItemClick(View view, int position);
}
