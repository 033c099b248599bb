/*
 * Lists fence circles as rows of name, address and radius, with m appended to the radius, so 200
 * reads 200m. A null list gives no rows, and the click listener is only stored on the adapter.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Circle;

public class FenceRecyclerViewAdapter extends RecyclerView.Adapter {
	private Context context;
	private List circles;
	FenceItemClickListener onItemClickListener;

	public FenceRecyclerViewAdapter(Context context, List circles) {
		this.context = context;
		this.circles = circles;
	}

	@Override
	public int getItemCount() {
		return this.circles == null ? 0 : this.circles.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Each row reads its entry from the list when bound, so the list must hold only Circle
		// objects.
		Circle circle = (Circle) this.circles.get(position);
		((FenceViewHolder) holder).nameView.setText(circle.getName());
		((FenceViewHolder) holder).valueView.setText(circle.getAddress());
		((FenceViewHolder) holder).statusView.setText(circle.getRadius() + "m");
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context)
				.inflate(R.layout.item_fence, parent, false);
		return new FenceViewHolder(this, view);
	}

	public void setOnItemClickListener(FenceItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
