/*
 * Passes a click to the device info adapter's item listener together with the position captured at
 * construction; if no listener is set, the click is dropped.
 */
package net.solreren.wecare.adapter;

import android.view.View;

class DeviceInfoItemClickHandler implements View.OnClickListener {
    final DeviceInfoItemRecycleViewAdapter adapter;
    final int position;
    DeviceInfoItemClickHandler(DeviceInfoItemRecycleViewAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if(adapter.onItemClickListener!=null){
            adapter.onItemClickListener.onClick(v, this.position);
        }
    }
}
