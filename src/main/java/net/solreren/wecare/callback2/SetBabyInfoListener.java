/*
 * Applies a saved baby profile locally once the server accepts it. The device phone is resolved
 * from imei through the owner's imei store. The user-to-device link and phone-book entry for the
 * sign-up phone then take name and callname from profile, while the device record takes the extra
 * fields from extraProfile. The owner's device manager, imei store and image store are created on
 * first use and shared with other listeners. Nothing is written on failure, where only the
 * localized reason is toasted.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.bean.UserToDevice;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.BabyInfoCallback;
import net.solreren.wecare.service.DeviceManager;
import net.solreren.wecare.service.ImageService;
import net.solreren.wecare.service.PhoneImeiRepository;

import org.json.JSONObject;

class SetBabyInfoListener implements Response.Listener<JSONObject> {
	final ServerApiClient controller;
	/**
	 * Holds name and callname, as sent with the request.
	 */
	final JSONObject profile;
	final BabyInfoCallback callback;

	final Context context;
	final String imei;
	/**
	 * Holds the device fields, as sent with the request.
	 */
	final JSONObject extraProfile;

	SetBabyInfoListener(ServerApiClient controller, Context context,
			JSONObject profile, String imei, JSONObject extraProfile,
			BabyInfoCallback callback) {
		this.controller = controller;
		this.context = context;
		this.profile = profile;
		this.imei = imei;
		this.extraProfile = extraProfile;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject json) {
		String result = json.optString("result");
		if ("0".equals(result)) {
			if (controller.deviceManager == null)
				controller.deviceManager = new DeviceManager(context);
			if (controller.imeiStore == null)
				controller.imeiStore = new PhoneImeiRepository(context);
			if (controller.imageStore == null)
				controller.imageStore = new ImageService(context);

			// As the device list stores them: "name" becomes the link's nickname and the phone
			// book's device name, while "callname" becomes the link's relation and the phone book's relation.
			String name = profile.optString("name");
			String callname = profile.optString("callname");
			String devicePhone = controller.imeiStore.getPhoneByImei(imei);
			// Looked up with the sign-up phone first and the device phone second; findPhoneBook
			// below takes them the other way round.
			UserToDevice utd = controller.deviceManager.findUserToDevice(
					AppPreferences.getSignUpPhone(context),
					devicePhone);
			// With no user-to-device link for the sign-up phone only the device below is saved.
			if (utd != null) {
				utd.setRelation(callname);
				utd.setNickname(name);
				
				PhoneBook pb = controller.deviceManager.findPhoneBook(
						devicePhone,
						AppPreferences.getSignUpPhone(context));
				// The phone-book entry is optional. The link is saved either way, after it.
				if (pb != null) {
					pb.setRelation(callname);
					pb.setDeviceName(name);
					controller.deviceManager.savePhoneBook(pb);
				}
				controller.deviceManager.saveUserToDevice(utd);
			}

			// optInt gives 0 when "sex" is missing; the string fields give "".
			Integer sex = extraProfile.optInt("sex");
			String birthday = extraProfile.optString("birthday");
			String grade = extraProfile.optString("grade");
			String height = extraProfile.optString("height");
			String weight = extraProfile.optString("weight");
			extraProfile.optString("photochange");
			String shortnumber = extraProfile.optString("shortnumber");
			// The device is found by the phone resolved from imei. All six fields are
			// overwritten, even those absent from extraProfile.
			Device baby = controller.deviceManager.findDeviceByPhone(devicePhone);
			// baby is used without a null check, so a device must be stored under devicePhone
			// before this reply arrives.
			baby.setSex(sex);
			baby.setBirthday(birthday);
			baby.setGrade(grade);
			baby.setHeight(height);
			baby.setWeight(weight);
			baby.setShortNumber(shortnumber);
			controller.deviceManager.saveDevice(baby);

			// The callback runs only after the phone book, the link and the device are all saved.
			if (callback != null)
				callback.onResult(true, null);
		} else {
			// A reason of only spaces gives no toast; the callback still gets false.
			if (!"".equalsIgnoreCase(json.optString("reason").trim())) {
				Toast.makeText(context,
						ErrorMessages.getErrorMessage(context, json.optString("reason")),
						Toast.LENGTH_SHORT).show();
			}
			if (callback != null)
				callback.onResult(false, null);
		}
	}
}
