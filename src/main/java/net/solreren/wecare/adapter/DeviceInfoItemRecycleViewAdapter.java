/*
 * Lists device info entries as title and value rows, taken from each map's itemName and itemValue
 * keys, and wires each row to a click handler built with its bound position. A null list shows no
 * rows.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import net.solreren.wecare.R;

public class DeviceInfoItemRecycleViewAdapter extends RecyclerView.Adapter {
	private Context context;
	private List mapList;
	DeviceInfoRowClickListener onItemClickListener;

	public DeviceInfoItemRecycleViewAdapter(Context context, List mapList) {
		this.context = context;
		this.mapList = mapList;
	}

	@Override
	public int getItemCount() {
		return this.mapList == null ? 0 : this.mapList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Both values are cast to CharSequence, so a map holding another type under either key
		// fails when its row is bound.
		holder.itemView
				.setOnClickListener(new DeviceInfoItemClickHandler(this, position));
		((DeviceInfoViewHolder) holder).titleText
				.setText((CharSequence) ((Map) this.mapList.get(position)).get("itemName"));
		((DeviceInfoViewHolder) holder).valueText
				.setText((CharSequence) ((Map) this.mapList.get(position)).get("itemValue"));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Inflating against the parent without attaching lets the layout's params apply, and the
		// RecyclerView adds the view itself.
		View view = LayoutInflater.from(this.context)
				.inflate(R.layout.item_device_info, parent, false);
		return new DeviceInfoViewHolder(this, view);
	}

	public void setOnItemClickListener(DeviceInfoRowClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
