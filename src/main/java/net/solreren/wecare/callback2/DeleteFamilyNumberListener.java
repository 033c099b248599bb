/*
 * Handles the reply to deleting a family number. When "result" is "0", the imei given at request
 * time is looked up to find the device phone. The local phone-book entry for that device phone and
 * memberPhone is removed, and the callback then gets true and the reply's "sms". Any other result
 * shows the mapped reason when it is not blank and reports false with null.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.PhoneImeiRepository;

import org.json.JSONObject;

class DeleteFamilyNumberListener implements Response.Listener<JSONObject> {
	final ServerApiClient controller;
	/**
	 * imei and memberPhone are captured when the request is built, because the reply itself does
	 * not carry them back.
	 */
	final String imei;
	final String memberPhone;
	final RequestCallback callback;

	final Context context;


	DeleteFamilyNumberListener(ServerApiClient controller, Context context,
			String imei, String memberPhone, RequestCallback callback) {
		this.controller = controller;
		this.context = context;
		this.imei = imei;
		this.memberPhone = memberPhone;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject json) {
		// Only the exact string "0" is success. A missing result reads as "" and fails.
		String result = json.optString("result");
		if ("0".equals(result)) {
			// Stores are created lazily and kept on the shared controller, so later handlers reuse
			// them.
			if (controller.deviceManager == null)
				controller.deviceManager = new DeviceManager(context);
			if (controller.imeiStore == null)
				controller.imeiStore = new PhoneImeiRepository(context);
			// imei is resolved to a device phone, and the local phone-book entry keyed by that phone and
			// memberPhone is removed. No entry means nothing to delete.
			String devicePhone = controller.imeiStore.getPhoneByImei(imei);
			PhoneBook pb = controller.deviceManager.findPhoneBook(devicePhone, memberPhone);
			if (pb != null) controller.deviceManager.deletePhoneBook(pb);
			
			// Success passes "sms", or "" when absent.
			if (callback != null)
				callback.onResult(true, json.optString("sms"));
		} else {
			// The reason is read twice with optString, so the toast shows the same value that was
			// tested. Blank reasons are skipped.
			if (!"".equalsIgnoreCase(json.optString("reason").trim())) {
				Toast.makeText(context,
						ErrorMessages.getErrorMessage(context, json.optString("reason")),
						Toast.LENGTH_SHORT).show();
			}
			// Failure never touches the local phone book.
			if (callback != null)
				callback.onResult(false, null);
		}
	}
}
