/*
 * Handles the reply to a photo download. When "result" is "0" and "photo" is not blank, the base64
 * photo is written through AppUtils.saveBase64Image and the returned path is stored in
 * ImageService together with the reply's "changetime". The same change time is then set on the
 * matching record. Which record depends on type: with "u", phone is used directly as a user key.
 * With "d", phone is first resolved as an imei to a device phone. The four stores are created on
 * first use and shared through the owner.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;

import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.User;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.service.PhoneImeiRepository;
import net.solreren.wecare.service.UserService;

import org.json.JSONObject;

class GetImageListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	/**
	 * Only "u" and "d" are handled. Any other type saves nothing, but still reaches the success
	 * callback.
	 */
	final String type;
	final String phone;
	final RequestCallback callback;
	
	GetImageListener(ServerApiClient owner, Context context, String type, String phone, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.type = type;
		this.phone = phone;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handlePhotoResponse(response);
	}
	
	public void handlePhotoResponse(JSONObject response) {
		String result = response.optString("result");
		// A non-"0" result does nothing at all here: no toast and no callback.
		if ("0".equals(result)) {
			if (owner.imageStore == null) {
				owner.imageStore = new ImageService(context);
			}
			
			if (owner.imeiStore == null) {
				owner.imeiStore = new PhoneImeiRepository(context);
			}

			if (owner.userStore == null) {
				owner.userStore = new UserService(context);
			}
			
			if (owner.deviceManager == null) {
				owner.deviceManager = new DeviceManager(context);
			}
			
			String photo = response.optString("photo");
			// A blank or missing photo skips all saving, yet the callback below still gets true
			// with that blank string.
			if (photo != null && !"".equals(photo.trim())) {
				if ("u".equals(type)) {
					String path = AppUtils.saveBase64Image(phone, photo, context);
					String changetime = response.optString("changetime");
					owner.imageStore.saveImage(phone, path, changetime);
					User user = owner.userStore.findUser(phone);
					// The user's photo change time is updated to the same changetime just stored
					// with the image, so the two stay in step.
					user.setPhotoChangeTime(changetime);
					owner.userStore.saveUser(user);
				} else if ("d".equals(type)) {
					// This local phone shadows the field. From here on, phone is the device phone
					// found for the imei held in this.phone.
					String phone = owner.imeiStore.getPhoneByImei(this.phone);
					if (phone == null) {
						// This return also skips the callback, so the caller hears nothing when
						// the imei has no known phone.
						return ;
					}
					String path = AppUtils.saveBase64Image(phone, photo, context);
					String changetime = response.optString("changetime");
					owner.imageStore.saveImage(phone, path, changetime);
					
					Device device = owner.deviceManager.findDeviceByPhone(phone);
					// The device record is found by the resolved phone and given the reply's
					// changetime, matching the image entry just saved.
					device.setImageChangeTime(changetime);
					owner.deviceManager.saveDevice(device);
				}
			}
			
			if (callback != null) {
				callback.onResult(true, photo);
			}
		}
	}
}
