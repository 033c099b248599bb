/*
 * Receives the view of the tapped row and its adapter position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface FenceItemClickListener {
    /**
     * 点击事件
     */
    void onItemClick(View view, int position);
}
