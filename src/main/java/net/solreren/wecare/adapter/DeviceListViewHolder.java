/*
 * Holds the icon, name, status, action and root views of a device row, looked up once when the row
 * is created. It keeps the adapter so its click listener can reach the adapter's item listener and
 * selection state.
 */
package net.solreren.wecare.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.solreren.wecare.R;

/**
 * 自定义Holder
 */
class DeviceListViewHolder extends RecyclerView.ViewHolder {

    //自定义Adapter对象
    final DeviceListRecycleViewAdapter adapter;

    public ImageView iconView;
    public TextView nameView;
    public TextView statusView;
    public RelativeLayout actionLayout;
    public RelativeLayout rootLayout;

    public DeviceListViewHolder(DeviceListRecycleViewAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        iconView = (ImageView) view.findViewById(R.id.device_list_icon);
        nameView = (TextView) view.findViewById(R.id.device_list_name);
        statusView = (TextView) view.findViewById(R.id.device_list_status);
        actionLayout = (RelativeLayout) view.findViewById(R.id.device_list_action);
        rootLayout = (RelativeLayout) view.findViewById(R.id.fragment_remote_item);

        // A click anywhere on the row goes through DeviceListClickListener.
        view.setOnClickListener(new DeviceListClickListener(this,adapter));

    }
}
