package net.solreren.wecare.adapter;

public interface DeviceListItemClickListener {
    /**
     * view is the clicked row view.
     */
    public void onItemClick(int position, Object view);
}
