package net.solreren.wecare.activity;

import android.view.View;
import android.widget.AdapterView;

import net.solreren.wecare.bitmap.AppUtils;

/**
 * typeCodes and typeLabels are parallel arrays indexed by list position, and both must cover every row.
 */
class DeviceTypeClickListener implements AdapterView.OnItemClickListener {
	final String[] typeCodes;
	final String[] typeLabels;
	final BindDeviceActivity activity;

	DeviceTypeClickListener(BindDeviceActivity activity, String[] typeCodes, String[] typeLabels) {
		this.activity = activity;
		this.typeCodes = typeCodes;
		this.typeLabels = typeLabels;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		this.activity.selectedTypeIndex = position;
		this.activity.deviceType = this.typeCodes[position];
		this.activity.etDeviceType.setText(this.typeLabels[position]);
		String languageCode = AppUtils.getLanguageCode(this.activity);
		// With the "es" language code, the selection is stored and displayed but updateHints is
		// not called.
		if (!languageCode.equalsIgnoreCase("es")) {
			this.activity.updateHints(this.activity.deviceType, this.typeLabels[position]);
		}

		this.activity.typePopup.dismiss();
	}
}
