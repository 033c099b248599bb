/*
 * Stores a photo locally once the server accepts it, tagged with the reply's changetime. For type
 * "u" the photo is saved under phone as given. For type "d" the phone field is treated as an imei
 * and resolved to the device phone through the owner's imei store. Either way the base64 photo is
 * written by AppUtils.saveBase64Image. The returned path and the change time then update the
 * existing Image row or create a new one.
 */
package net.solreren.wecare.callback2;

import android.content.Context;

import com.android.volley.Response;

import net.solreren.wecare.bean.Image;
import net.solreren.wecare.bitmap.AppUtils;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.service.PhoneImeiRepository;

import org.json.JSONObject;

class SetImageListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	/**
	 * "u" or "d"; any other value stores nothing but still reports success.
	 */
	final String type;
	/**
	 * Holds the user's phone for "u" and the device imei for "d".
	 */
	final String phone;
	final String photo;
	final RequestCallback callback;
	
	SetImageListener(ServerApiClient owner, Context context, String type, String phone, String photo, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.type = type;
		this.phone = phone;
		this.photo = photo;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}
	
	public void handleResponse(JSONObject response) {
		String result = response.optString("result");
		if ("0".equals(result)) {
			String changetime = response.optString("changetime");
			if (changetime != null) {
				if (owner.imageStore == null) {
					owner.imageStore = new ImageService(context);
				}
				
				if ("u".equals(type)) {
					// The file is written before the lookup, so both the update and the insert get
					// its path.
					String fp = AppUtils.saveBase64Image(phone, photo, context);
					Image image = owner.imageStore.findByPhone(phone);
					if (image != null) {
						image.setImageTime(changetime);
						image.setImagePath(fp);
						image.saveChanges();
					} else {
						owner.imageStore.saveImage(phone, fp, changetime);
					}
				} else if ("d".equals(type)) {
					if (owner.imeiStore == null) {
						owner.imeiStore = new PhoneImeiRepository(context);
					}
					// This local phone hides the field: from here, phone is the device's phone and
					// this.phone is the imei.
					String phone = owner.imeiStore.getPhoneByImei(this.phone);
					Image image = owner.imageStore.findByPhone(phone);
					String fp = AppUtils.saveBase64Image(phone, photo, context);
					if (image != null) {
						image.setImagePath(fp);
						image.setImageTime(changetime);
						image.saveChanges();
					} else {
						owner.imageStore.saveImage(phone, fp, changetime);
					}
				}
				
				if (callback != null) {
					callback.onResult(true, null);
				}
			}
		} else {
			if (callback != null) {
				// Failure passes the raw reason, "" when absent, with no toast.
				callback.onResult(false, response.optString("reason"));
			}
		}
	}
}
