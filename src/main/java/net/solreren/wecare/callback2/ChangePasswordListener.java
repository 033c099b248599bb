/*
 * Handles the change-password reply. Only a "result" of exactly "0" counts as success: it clears
 * the stored password of the user saved under the sign-up phone and then reports true. Any other
 * result, including a missing one read as "", shows the mapped reason when the reason is not blank
 * and reports false. The user store is created on first use and kept on the shared
 * ServerApiClient.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;

import net.solreren.wecare.bean.User;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.PasswordChangeCallback;
import net.solreren.wecare.service.UserService;

import org.json.JSONObject;

class ChangePasswordListener implements Response.Listener<JSONObject> {
	final ServerApiClient controller;
	final PasswordChangeCallback callback;

	final Context context;


	ChangePasswordListener(ServerApiClient controller, Context context,
				 PasswordChangeCallback callback) {
		this.controller = controller;
		this.context = context;
		this.callback = callback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleResponse(response);
	}

	public void handleResponse(JSONObject jsonObject) {
		// optString gives "" for a missing key, so an absent result takes the failure branch
		// rather than throwing.
		String result = jsonObject.optString("result");
		// The full response is logged under tag "dddd" before the result is checked.
		Log.i("dddd", jsonObject.toString());
		if ("0".equals(result)) {
			// The UserService is created here only if no earlier handler has already put one on
			// the controller.
			if (controller.userStore == null)
				controller.userStore = new UserService(context);

			// On success only the password of the stored user for the sign-up phone is cleared. The
			// callback gets true only after the save.
			User user = controller.userStore.findUser(AppPreferences.getSignUpPhone(context));
			user.setPassword(null);
			controller.userStore.saveUser(user);
			if (callback != null)
				callback.onResult(true, null);
		} else {
			// The reason is trimmed before the check, so "  " counts as blank and shows no toast.
			// ErrorMessages turns the raw reason into the text that is shown.
			if (!"".equalsIgnoreCase(jsonObject.optString("reason").trim())) {
				Toast.makeText(context,
						ErrorMessages.getErrorMessage(context, jsonObject
								.optString("reason")),
								Toast.LENGTH_SHORT).show();
			}
			// The failure callback always gets null as its second argument.
			if (callback != null)
				callback.onResult(false, null);
		}
	}
}
