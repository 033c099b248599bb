/*
 * Handles the server's answer to unbinding the device shown in ReleaseBindActivity. Success may
 * text the returned message to the device, then clears cached files, the device record and the
 * binding, and asks ServerApiClient to reload devices, with UiThreadCallback taking the result.
 * Failure only closes the loading dialog and toasts the mapped error.
 */
package net.solreren.wecare.activity;

import android.widget.Toast;

import net.solreren.wecare.R;

class ReleaseBindCallback implements net.solreren.wecare.callback.UnbindCallback {

	final ReleaseBindActivity activity;
	final String deviceType;
	final net.solreren.wecare.bean.PhoneBook phoneBook;

	ReleaseBindCallback(ReleaseBindActivity activity, String deviceType,
			net.solreren.wecare.bean.PhoneBook phoneBook) {
		this.activity = activity;
		this.deviceType = deviceType;
		this.phoneBook = phoneBook;
	}

	@Override
	public void onResult(boolean success, String message) {
		if (success) {
			// Only device types with feature 7, as DeviceTypeChecker reports it, get the SMS; a
			// null or blank message skips it.
			if (net.solreren.wecare.bitmap.DeviceTypeChecker
					.hasFeature(7, deviceType)) {
				if (message != null
						&& !"".equalsIgnoreCase(message.trim())) {

					// Phone and text are stored on the activity before the check, so they remain
					// available when SEND_SMS first has to be requested.
					activity.pendingSmsPhone = activity.devicePhone;
					activity.pendingSmsText = message;
					// The SMS is sent here only when checkOrRequestPermission returns true;
					// otherwise only the pending fields set above hold it.
					if (net.solreren.wecare.bitmap.PermissionUtils
							.checkOrRequestPermission(
									this.activity,
									android.Manifest.permission.SEND_SMS,
									1,
									null)) {
						net.solreren.wecare.bitmap.AppUtils.sendSms(
								activity.devicePhone, message);
					}
				}
			}
			Toast.makeText(activity, R.string.sign_up_success,
					Toast.LENGTH_SHORT).show();
			// Each cleanup step has its own try, so an exception in one is printed and the later
			// steps still run.
			try {
				activity.deleteCachedFiles();
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				activity.removeDevice(activity.devicePhone);
			} catch (Exception e) {
				e.printStackTrace();
			}

			try {
				// A getMain() of 1 passes true to releaseDevice; any other value passes false.
				activity.releaseDevice(phoneBook.getMain() == 1);
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The reload runs even when cleanup steps threw; UiThreadCallback moves the follow-up
			// onto the UI thread.
			net.solreren.wecare.callback2.ServerApiClient.getInstance(this.activity).reloadDevice(
					activity,
					new UiThreadCallback(this));
		} else {
			// The dialog is dismissed only if it exists and is showing; a null message then closes
			// it without any toast.
			if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
				activity.loadingDialog.dismiss();
			}
			if (message != null) {
				Toast.makeText(
						activity,
						net.solreren.wecare.bitmap.ErrorMessages
								.getErrorMessage(activity, message),
						Toast.LENGTH_SHORT).show();
			}
		}
	}
}
