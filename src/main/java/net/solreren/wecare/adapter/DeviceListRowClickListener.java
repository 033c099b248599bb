/*
 * Hears a click on a device-list row: its index and value.
 */
package net.solreren.wecare.adapter;

public interface DeviceListRowClickListener {
    public void onItemClick(int index, Object value);
}
