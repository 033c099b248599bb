/*
 * Chat SDK callback for TestInterfaceActivity. On success it finds the device whose phone is typed
 * in messageView and opens ChatActivity with that device's IM group id; errors and progress are
 * ignored.
 */
package net.solreren.wecare.activity;

import android.content.Intent;

import com.easemob.EMCallBack;

class TestInterfaceChatCallback implements EMCallBack {

	final TestInterfaceActivity activity;

	TestInterfaceChatCallback(TestInterfaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(int code, String message) {
	}

	@Override
	public void onProgress(int progress, String status) {
	}

	@Override
	public void onSuccess() {
		// A device must be stored for the typed phone, since the lookup result is used directly.
		String groupId = activity.deviceManager.findDeviceByPhone(activity.messageView
				.getText().toString()).getImGroup();
		// A null or empty group id opens no screen.
		if (groupId != null && !"".equals(groupId)) {
			Intent intent = new Intent(
					activity,
					ChatActivity.class);
			intent.putExtra("groupId", groupId);
			activity.startActivity(intent);
		}
	}

}
