/*
 * Handles a tap on a device row. It first reports the position and view to the adapter's item
 * listener, then moves the selection highlight to the tapped row. The highlight state
 * (currentClickView and currentPositionClick) lives on the adapter, so the previous row's
 * background is cleared before the new one is painted with selectColor.
 */
package net.solreren.wecare.adapter;

import android.graphics.Color;
import android.view.View;

class DeviceListClickListener implements View.OnClickListener {

    final DeviceListViewHolder holder;
    final DeviceListRecycleViewAdapter adapter;

    DeviceListClickListener(final DeviceListViewHolder holder, final DeviceListRecycleViewAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        if (holder.adapter.onItemClickListener != null) {
            holder.adapter.onItemClickListener.onItemClick(holder.getAdapterPosition(), view);
        }
        /**Function:选中缓存某一个View
         */
        if (adapter.userToDeviceList != null && holder.getAdapterPosition() != adapter.userToDeviceList.size()) {
            if (holder.adapter.currentClickView != null)
                holder.adapter.currentClickView.setBackgroundColor(Color.TRANSPARENT);

            holder.adapter.currentClickView = view;
            holder.adapter.currentClickView.setBackgroundColor(Color.parseColor(adapter.selectColor));
            holder.adapter.currentPositionClick =holder.getAdapterPosition();
        }

    }
}
