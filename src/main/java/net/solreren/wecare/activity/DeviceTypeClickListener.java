/*
 * Records a device type picked from the type popup. The names and values arrays are parallel and
 * indexed by the row position: the name is stored as the device type, and the value is shown in
 * the field.
 */
package net.solreren.wecare.activity;

import android.view.View;
import android.widget.AdapterView;

import net.solreren.wecare.bitmap.AppUtils;

class DeviceTypeClickListener implements AdapterView.OnItemClickListener {
	final String[] names;
	final String[] values;
	final BindDeviceActivity activity;

	DeviceTypeClickListener(BindDeviceActivity activity, String[] names, String[] values) {
		this.activity = activity;
		this.names = names;
		this.values = values;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		this.activity.selectedTypeIndex = position;
		this.activity.deviceType = this.names[position];
		this.activity.etDeviceType.setText(this.values[position]);
		String languageCode = AppUtils.getLanguageCode(this.activity);
		// With the "es" language code, the selection is stored and displayed but updateHints is
		// not called.
		if (!languageCode.equalsIgnoreCase("es")) {
			this.activity.updateHints(this.activity.deviceType, this.values[position]);
		}

		// The popup closes on every pick, including the es case.
		this.activity.typePopup.dismiss();
	}
}
