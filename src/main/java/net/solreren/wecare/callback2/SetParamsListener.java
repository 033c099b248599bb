/*
 * Mirrors a device setting into the local device record once the server accepts it. The device is
 * found in two steps, imei to phone and then phone to device. field picks which setter runs. The
 * owner's imei store and device manager are created on first use and shared with the other
 * listeners.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.ParamsCallback;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;

import org.json.JSONObject;

class SetParamsListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	final String imei;
	final String field;
	/**
	 * value and command carry the setting in two forms. "mode" stores value as the main phone,
	 * while "classtime", "alarmtime" and "caretime" store command.
	 */
	final String value;
	final String command;
	final ParamsCallback callback;
	
	SetParamsListener(ServerApiClient owner, Context context, String imei, String field, String value, String command, ParamsCallback callback) {
		this.owner = owner;
		this.context = context;
		this.imei = imei;
		this.field = field;
		this.value = value;
		this.command = command;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject response) {
		String result = response.optString("result");
		if ("0".equals(result)) {
			if (owner.imeiStore == null) {
				owner.imeiStore = new PhoneImeiRepository(context);
			}
			
			if (owner.deviceManager == null) {
				owner.deviceManager = new DeviceManager(context);
			}
			
			String phone = owner.imeiStore.getPhoneByImei(this.imei);
			// device is used without a null check, so the imei must map to a stored device.
			Device device = owner.deviceManager.findDeviceByPhone(phone);
			if ("mode".equals(field)) {
				device.setMainPhone(value);
			} else if ("classtime".equals(field)) {
				device.setClassTime(command);
			} else if ("alarmtime".equals(field)) {
				device.setAlarmTime(command);
			} else if ("caretime".equals(field)) {
				device.setCareTime(command);
			}
			
			// Saved even when field matches none of the four names; the record is then re-saved
			// unchanged and success is still reported.
			owner.deviceManager.saveDevice(device);
			
			if (callback != null) {
				callback.onResult(true, null);
			}
		} else {
			String reason = response.optString("reason");
			// A reason of only spaces gives no toast; the callback still gets false.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, response.optString("reason")), Toast.LENGTH_SHORT).show();
			}
			
			if (callback != null) {
				callback.onResult(false, null);
			}
		}
	}
}
