/*
 * Callback receiving the clicked device info row's view and its position.
 */
package net.solreren.wecare.adapter;

import android.view.View;

public interface DeviceInfoRowClickListener {
    public void onClick(View view, int position);
}
