package net.solreren.wecare.activity;

import android.view.View;
import android.widget.AdapterView;

import net.solreren.wecare.bitmap.AppUtils;

class CareTimeItemClickListener implements AdapterView.OnItemClickListener {
	final String[] names;
	final CareTimeActivity activity;

	CareTimeItemClickListener(CareTimeActivity activity, String[] names) {
		this.activity = activity;
		this.names = names;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		int value = AppUtils.parseFirstInt(this.names[position]);
		// -1 means no number was found in the label. In that case nothing changes and the picker
		// stays open.
		if (value != -1) {
			Object lock = new Object();
			synchronized (lock) {
				// The first entry is 30 minutes, the others are hours
				if (value == 30 && position == 0) {
					this.activity.durationMinutes = 30;
				} else {
					// For example, a label parsed as 2 gives 120 minutes.
					this.activity.durationMinutes = value * 60;
				}

				this.activity.durationIndex = position;
				this.activity.durationPopup.dismiss();
				this.activity.durationText.setText(this.names[position]);
			}
		}
	}
}
