/*
 * Shows bound devices as rows with an avatar, phone number and nickname, followed by one add row.
 * A single selected row, tracked by position, gets a faint dark background and its view is
 * remembered. removeData keeps the selection on the same device as rows shift. Avatars come from
 * the image store looked up by device phone and are drawn as circles, with a default drawable when
 * no path is stored.
 */
package net.solreren.wecare.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.bitmap.AppUtils;

public class DeviceListRecycleViewAdapter extends RecyclerView.Adapter {
	/**
	 * -1 means that no row is selected.
	 */
	int currentPositionClick = -1;
	View currentClickView;
	/**
	 * ARGB hex with alpha 0x22 over black, giving a light translucent tint.
	 */
	String selectColor = "#22000000";
	private Context context;
	List userToDeviceList;
	DeviceListRowClickListener onItemClickListener;
	private ImageService imageService;

	public DeviceListRecycleViewAdapter(Context context, List userToDeviceList) {
		this.context = context;
		this.userToDeviceList = userToDeviceList;
		this.imageService = new ImageService(context);
	}

	// One extra row at the end for the add action
	@Override
	public int getItemCount() {
		return this.userToDeviceList == null ? 1 : this.userToDeviceList.size() + 1;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The position equal to the list size (the only row when there is no list) is the add row,
		// so the device layout is hidden and the action layout is shown.
		if (this.userToDeviceList == null || position == this.userToDeviceList.size()) {
			((DeviceListViewHolder) holder).rootLayout.setVisibility(View.GONE);
			((DeviceListViewHolder) holder).actionLayout.setVisibility(View.VISIBLE);
		} else {
			((DeviceListViewHolder) holder).rootLayout.setVisibility(View.VISIBLE);
			((DeviceListViewHolder) holder).actionLayout.setVisibility(View.GONE);
			UserToDevice userToDevice = (UserToDevice) this.userToDeviceList.get(position);
			if (this.currentPositionClick == position) {
				this.currentClickView = ((DeviceListViewHolder) holder).itemView;
				this.currentClickView.setBackgroundColor(Color.parseColor(this.selectColor));
			} else {
				((DeviceListViewHolder) holder).itemView.setBackgroundColor(Color.TRANSPARENT);
			}

			String imagePath;
			// Whether the store has no record or the record has no path, both cases fall back to
			// the default avatar.
			if (this.imageService.findByPhone(userToDevice.getDevicePhone()) == null) {
				imagePath = null;
			} else {
				imagePath = this.imageService.findByPhone(userToDevice.getDevicePhone()).getImagePath();
			}

			// The decoded file is cropped to a circle, with 20 dp converted to pixels for the
			// screen density.
			if (imagePath != null) {
				((DeviceListViewHolder) holder).iconView.setImageBitmap(AppUtils
						.toCircleBitmap(BitmapFactory.decodeFile(imagePath), AppUtils.dipToPx(this.context,
								20.0F)));
			} else {
				((DeviceListViewHolder) holder).iconView.setImageResource(R.drawable.avatar);
			}

			((DeviceListViewHolder) holder).statusView.setText(userToDevice.getDevicePhone());
			((DeviceListViewHolder) holder).nameView.setText(userToDevice.getNickname());
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(this.context)
				.inflate(R.layout.item_device_list, parent, false);
		return new DeviceListViewHolder(this, view);
	}

	public void removeData(int position) {
		// position must be non-negative. Values at or past the list size, such as the add row, are
		// ignored.
		if (position < this.userToDeviceList.size()) {
			this.userToDeviceList.remove(position);
			// The selected device moves up one row when a row above it goes.
			if (position < this.currentPositionClick) {
				// When the selected row itself is removed, the index stays as it is, so the row
				// that moves into that slot is drawn as selected.
				this.currentPositionClick--;
			}
			this.notifyItemRemoved(position);
			if (position != this.userToDeviceList.size() - 1) {
				// Rows from the removed position onward are rebound. With 3 devices left after
				// removing position 1, rows 1 and 2 are refreshed.
				this.notifyItemRangeChanged(position, this.userToDeviceList.size() - position);
			}
		}

	}

	public void setCurrentPositionClick(int currentPositionClick) {
		// Only device rows are accepted, not the add row. With 4 devices, the values 0 to 3 are
		// kept and any other value leaves the selection unchanged. No rebind is requested, so the
		// highlight moves at the next bind.
		if (currentPositionClick >= 0 && currentPositionClick < this.getItemCount() - 1) {
			this.currentPositionClick = currentPositionClick;
		}

	}

	public void setOnItemClickListener(DeviceListRowClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}
}
