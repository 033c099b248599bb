package net.solreren.wecare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.solreren.wecare.R;

public class ECGRecyclerViewAdapter extends RecyclerView.Adapter {
	private int[] lists;
	private int[] des;
	private Context context;
	ECGItemClickListener onItemClickListener;

	public ECGRecyclerViewAdapter(Context context, int[] lists, int[] des) {
		this.context = context;
		this.lists = lists;
		this.des = des;
		// lists and des are parallel. Both must be non-null and of equal length.
		if (lists.length != des.length) {
			throw new IllegalArgumentException("lists length is not equal with des length");
		}
	}

	@Override
	public int getItemCount() {
		return this.lists == null ? 0 : this.lists.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ECGViewHolder) holder).titleView.setText(this.lists[position]);
		// A nonzero des entry colors the title red; a zero one keeps the
		// layout's colors, as the view may have shown a nonzero entry before.
		if (this.des[position] != 0) {
			((ECGViewHolder) holder).titleView.setTextColor(Color.RED);
		} else {
			((ECGViewHolder) holder).titleView.setTextColor(((ECGViewHolder) holder).titleColors);
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = View.inflate(this.context, R.layout.item_hrv, null);
		return new ECGViewHolder(this, view);
	}

	public void setOnItemClickListener(ECGItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
