package net.solreren.wecare.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.solreren.wecare.service.UserService;

class TestInterfaceImageCallback implements
		net.solreren.wecare.callback.LoginCallback {

	final TestInterfaceActivity activity;

	TestInterfaceImageCallback(TestInterfaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		// Runs regardless of success. A null decode leaves the current avatar untouched.
		Bitmap bitmap = BitmapFactory.decodeFile(new UserService(activity)
				.findUser(net.solreren.wecare.bitmap.AppPreferences.getSignUpPhone(activity))
				.getAvatarUrl());
		if (bitmap != null) {
			activity.avatar.setImageBitmap(bitmap);
		}

		// A new image view is added on every call, even when its bitmap is null.
		ImageView imageView = new ImageView(activity);
		bitmap = BitmapFactory.decodeFile(new UserService(activity).findUser(activity.messageView
				.getText().toString()).getAvatarUrl());
		imageView.setImageBitmap(bitmap);
		activity.container.addView(imageView);
	}
}
