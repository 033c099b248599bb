package net.solreren.wecare.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import net.solreren.wecare.R;

public class ECGRecyclerViewAdapter extends RecyclerView.Adapter {
	private int[] titles;
	private int[] findings;
	private Context context;
	ECGItemClickListener onItemClickListener;

	public ECGRecyclerViewAdapter(Context context, int[] titles, int[] findings) {
		this.context = context;
		this.titles = titles;
		this.findings = findings;
		// titles and findings are parallel. Both must be non-null and of equal length.
		if (titles.length != findings.length) {
			throw new IllegalArgumentException("lists length is not equal with des length");
		}
	}

	@Override
	public int getItemCount() {
		return this.titles == null ? 0 : this.titles.length;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		((ECGViewHolder) holder).titleView.setText(this.titles[position]);
		// A nonzero findings entry colors the title red; a zero one keeps the
		// layout's colors, as the view may have shown a nonzero entry before.
		if (this.findings[position] != 0) {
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
