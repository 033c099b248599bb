/*
 * After a request finishes, whatever its outcome, shows stored photos in TestInterfaceActivity.
 * The signed-up user's photo goes into the avatar, and the photo for the phone typed in
 * messageView is appended to the container in a new ImageView.
 */
package net.solreren.wecare.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import net.solreren.wecare.bean.Image;

class TestInterfaceImageCallback implements
		net.solreren.wecare.callback.RequestCallback {

	final TestInterfaceActivity activity;

	TestInterfaceImageCallback(TestInterfaceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String errorMessage) {
		// When no photo is stored for the user, the avatar keeps its current image.
		Bitmap bitmap = storedPhoto(net.solreren.wecare.bitmap.AppPreferences.getSignUpPhone(activity));
		if (bitmap != null) {
			activity.avatar.setImageBitmap(bitmap);
		}

		// A new view is added even when its bitmap is null, so each call adds one child to the
		// container.
		ImageView imageView = new ImageView(activity);
		bitmap = storedPhoto(activity.messageView.getText().toString());
		imageView.setImageBitmap(bitmap);
		activity.container.addView(imageView);
	}

	/** The photo that query-photo stored for the phone, as MainActivity reads it; null without one. */
	private Bitmap storedPhoto(String phone) {
		Image image = activity.imageService.findByPhone(phone);
		return image == null ? null : BitmapFactory.decodeFile(image.getImagePath());
	}
}
