/*
 * Binds a list of alarm maps to rows. Each map supplies a name, a time, a day flag array and an on
 * flag, shown as the title, the subtitle, a list of day names and a checkbox. A null list gives no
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

public class AlarmRecycleViewAdapter extends RecyclerView.Adapter {
	private Context context;
	List mapList;
	AlarmRowClickListener onItemClickListener;

	public AlarmRecycleViewAdapter(Context context, List mapList) {
		this.context = context;
		this.mapList = mapList;
	}

	/**
	 * Builds a label from the day names whose flag is 1, each followed by a space. Flags 0,1,1
	 * give the second and third names, each with a trailing space, and all zeros give an empty
	 * string. The flag array must not be longer than day_names.
	 */
	private String describeDays(int[] dayFlags) {
		String[] dayNames = this.context.getResources().getStringArray(R.array.day_names);
		String result = "";

		for (int index = 0; index < dayFlags.length; ++index) {
			if (dayFlags[index] == 1) {
				result = result + dayNames[index] + " ";
			}
		}

		return result;
	}

	@Override
	public int getItemCount() {
		return this.mapList == null ? 0 : this.mapList.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The flag value is unboxed to set the checkbox, so every map must hold a non-null flag
		// entry, and date must be an int array.
		Map map = (Map) this.mapList.get(position);
		((AlarmViewHolder) holder).titleText.setText((String) map.get("name"));
		((AlarmViewHolder) holder).subtitleText.setText((String) map.get("time"));
		((AlarmViewHolder) holder).valueText
				.setText(this.describeDays((int[]) map.get("date")));
		((AlarmViewHolder) holder).checkBox.setChecked((Boolean) map.get("flag"));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context)
				.inflate(R.layout.item_alarm, parent, false);
		return new AlarmViewHolder(this, view);
	}

	public void setOnItemClickListener(AlarmRowClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
