/*
 * Handles the login reply. On "result" "0" it stores the session values and country code in
 * AppPreferences and sets the sign-up phone to country code plus number. It also stores the im
 * password, picks a map default if none is set and registers push under the sign-up phone. It then
 * creates or updates the stored user with the login password and passes the reply to the owner's
 * parseBindingData. A failed result toasts the mapped reason when that is not blank, and a null
 * reply shows the network-error toast. Every path ends with one callback call.
 */
package net.solreren.wecare.callback2;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.tencent.android.tpush.XGPushManager;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.User;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.bitmap.ErrorMessages;
import net.solreren.wecare.callback.LoginCallback;
import net.solreren.wecare.service.UserService;

import org.json.JSONObject;

class LoginListener implements Response.Listener<JSONObject> {
	final ServerApiClient owner;
	final Context context;
	final String countryCode;
	final String number;
	final String password;
	final LoginCallback loginCallback;
	
	LoginListener(ServerApiClient owner, Context context, String countryCode, String number, String password, LoginCallback loginCallback) {
		this.owner = owner;
		this.context = context;
		this.countryCode = countryCode;
		this.number = number;
		this.password = password;
		this.loginCallback = loginCallback;
	}

	@Override
	public void onResponse(JSONObject response) {
		handleLoginResponse(response);
	}
	
	public void handleLoginResponse(JSONObject response) {
		// A null reply is treated as a network failure rather than a server one.
		if (response != null) {
			String result = response.optString("result");
			if ("0".equals(result)) {
				AppPreferences.setSid(context, response.optString("sid"));
				AppPreferences.setCountryCode(context, countryCode);
				// The key is the plain concatenation. For example, country code "+44" and number
				// "7700" give "+447700", the same key used for the user lookup below.
				AppPreferences.setSignUpPhone(context, countryCode + this.number);
				AppPreferences.setImgroupPassword(context, response.optString("impwd"));
				
				// A map name that is already set is kept. Otherwise "+86" selects "AMap" and any
				// other code selects "googleMap".
				if (AppPreferences.getMapName(context) == null || "".equalsIgnoreCase(AppPreferences.getMapName(context))) {
					AppPreferences.setMapName(context, "+86".equalsIgnoreCase(countryCode) ? "AMap" : "googleMap");
				}
				
				// This must run after setSignUpPhone, because it reads that value back.
				// substring(1) drops the first character, so "+447700" registers as "447700".
				XGPushManager.registerPush(context.getApplicationContext(), AppPreferences.getSignUpPhone(context).substring(1));

				if (owner.userStore == null) {
					owner.userStore = new UserService(context);
				}
				
				// A missing user is created with this password. An existing one only has its
				// password replaced before being saved again.
				User tmpuser = owner.userStore.findUser((this.countryCode + this.number));
				if (tmpuser == null) {
					User user = new User(null, (this.countryCode + this.number), countryCode, null, this.password, null, null, null, null);
					owner.userStore.saveUser(user);
				} else {
					tmpuser.setPassword(this.password);
					owner.userStore.saveUser(tmpuser);
				}
				
				// Binding data is parsed after the user record is saved, under the same
				// country-code-plus-number key.
				owner.parseBindingData(context, response, (this.countryCode + this.number));
			} else {
				String reason = response.optString("reason");
				if (!"".equalsIgnoreCase(reason.trim())) {
					Toast.makeText(context, ErrorMessages.getErrorMessage(context, reason), Toast.LENGTH_SHORT).show();
				}
			}
			
			if (loginCallback != null) {
				// This is reached for both results on a non-null reply. The boolean is true only
				// for "0", and the second argument is always null.
				loginCallback.onResult("0".equals(result), null);
			}
		} else {
			Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
			if (loginCallback != null) {
				loginCallback.onResult(false, null);
			}
		}
	}
}
