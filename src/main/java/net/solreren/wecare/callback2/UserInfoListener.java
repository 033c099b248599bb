/*
 * Writes the get-userinfo reply into local storage on result "0" and toasts the localized reason
 * otherwise. There is no callback, so callers see the change only through the stored user and the
 * preferences. The owner's userStore is created on first use and shared with the other listeners.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.User;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.service.UserService;

import org.json.JSONObject;

/**
 * Reply to get-userinfo. The stored user takes the name (shown in the main screen's header), the
 * address and the change time of the photo, which the image sync compares with its copy; the
 * e-mail address and the QQ account are kept in the preferences under the user's phone.
 */
class UserInfoListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;

	UserInfoListener(ServerApiClient owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject response) {
		String result = response.optString("result");
		if ("0".equals(result)) {
			if (owner.userStore == null) {
				owner.userStore = new UserService(context);
			}
			// Precondition: a user must be stored for the sign-up phone, as the lookup result is
			// used without a check.
			User user = owner.userStore.findUser(AppPreferences.getSignUpPhone(context));
			user.setName(response.optString("name"));
			user.setAddress(response.optString("address"));
			user.setPhotoChangeTime(response.optString("photochange"));
			owner.userStore.saveUser(user);
			// These are the same keys set-userinfo writes: the account plus ".email" and ".qq".
			// Fields missing from the reply are stored as "".
			AppPreferences.setPreference(context, user.getAccount() + ".email", response.optString("email"));
			AppPreferences.setPreference(context, user.getAccount() + ".qq", response.optString("qq"));
		} else {
			String reason = response.optString("reason");
			// A reason of only spaces gives no toast, and nothing else happens on failure.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
			}
		}
	}
}
