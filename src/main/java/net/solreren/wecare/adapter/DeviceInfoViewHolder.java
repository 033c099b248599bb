/*
 * Keeps the title and value text views of one device info row, found once in the inflated layout,
 * along with the adapter that created it.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import net.solreren.wecare.R;

class DeviceInfoViewHolder extends RecyclerView.ViewHolder {
    final DeviceInfoItemRecycleViewAdapter adapter;
    public TextView titleText;
    public TextView valueText;

    public DeviceInfoViewHolder(DeviceInfoItemRecycleViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleText = (TextView)view.findViewById(R.id.item_device_info_text1);
        valueText = (TextView)view.findViewById(R.id.item_info_text2);
    }
}
