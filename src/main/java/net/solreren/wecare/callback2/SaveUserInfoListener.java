/*
 * Keeps the values the caller sent when the request was built and writes them locally only once
 * the server answers "0"; nothing is read from the reply but result and reason. The owner's
 * userStore is created on first use and shared with the other listeners that read or write the
 * user.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.User;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.RequestCallback;
import net.solreren.wecare.service.UserService;

import org.json.JSONObject;

/**
 * Reply to set-userinfo: once the server has taken them, the name and the address are stored
 * with the user, and the e-mail address and the QQ account in the preferences, as get-userinfo
 * stores them (the user's email column holds the password).
 */
class SaveUserInfoListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	/**
	 * address, userName, email and qq are the values as sent, stored unchanged on success.
	 */
	final String address;
	final String userName;
	final String email;
	final String qq;
	final RequestCallback callback;

	SaveUserInfoListener(ServerApiClient owner, Context context, String address, String userName, String email, String qq, RequestCallback callback) {
		this.owner = owner;
		this.context = context;
		this.address = address;
		this.userName = userName;
		this.email = email;
		this.qq = qq;
		this.callback = callback;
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
			// Precondition: a user must be stored for the sign-up phone, since the lookup result
			// is used without a check.
			User user = owner.userStore.findUser(AppPreferences.getSignUpPhone(context));
			user.setName(userName);
			user.setAddress(address);
			owner.userStore.saveUser(user);
			// The keys are the account followed by ".email" and ".qq", the same keys the
			// get-userinfo reply writes, so both replies update the same entries.
			AppPreferences.setPreference(context, user.getAccount() + ".email", email);
			AppPreferences.setPreference(context, user.getAccount() + ".qq", qq);
			if (callback != null) {
				callback.onResult(true, null);
			}
		} else {
			String reason = response.optString("reason");
			// A reason of only spaces gives no toast; the callback still gets false.
			if (!"".equalsIgnoreCase(reason.trim())) {
				Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
			}
			if (callback != null) {
				callback.onResult(false, null);
			}
		}
	}
}
