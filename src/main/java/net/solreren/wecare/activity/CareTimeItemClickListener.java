/*
 * Applies a duration picked from the care time popup. The first number in the tapped label becomes
 * a minute count on the activity, the row index and label text are recorded, and the popup closes.
 */
package net.solreren.wecare.activity;

import android.view.View;
import android.widget.AdapterView;

import net.solreren.wecare.bitmap.AppUtils;

class CareTimeItemClickListener implements AdapterView.OnItemClickListener {
	final String[] durationLabels;
	final CareTimeActivity activity;

	CareTimeItemClickListener(CareTimeActivity activity, String[] durationLabels) {
		this.activity = activity;
		this.durationLabels = durationLabels;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The label array, not the adapter item, supplies the number, so its entries must line up
		// with the list rows.
		int labelNumber = AppUtils.parseFirstInt(this.durationLabels[position]);
		// A result of -1 leaves the activity unchanged and the popup open.
		if (labelNumber != -1) {
			Object lock = new Object();
			synchronized (lock) {
				// The first entry is 30 minutes, the others are hours
				if (labelNumber == 30 && position == 0) {
					this.activity.durationMinutes = 30;
				} else {
					// For example, a label parsed as 2 gives 120 minutes.
					this.activity.durationMinutes = labelNumber * 60;
				}

				this.activity.durationIndex = position;
				this.activity.durationPopup.dismiss();
				this.activity.durationText.setText(this.durationLabels[position]);
			}
		}
	}
}
