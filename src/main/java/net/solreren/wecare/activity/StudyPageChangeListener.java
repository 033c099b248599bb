/*
 * Drives the add button while the study pager scrolls. The button shows only when the signed-up
 * phone matches the device's main phone, and only on page 0, where it fades and slides as the page
 * moves away.
 */
package net.solreren.wecare.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class StudyPageChangeListener implements ViewPager.OnPageChangeListener {

	final StudyActivity activity;

	StudyPageChangeListener(StudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (activity.deviceManager == null) {
			activity.deviceManager = new net.solreren.wecare.service.DeviceManager(
					activity);
		}
		// Requires a stored device for the saved device phone and a non-null main phone, since
		// both are dereferenced.
		String adminPhone = activity.deviceManager
				.findDeviceByPhone(net.solreren.wecare.bitmap.AppPreferences.getDevicePhone(activity))
				.getMainPhone();
		// A user who is not the main phone gets GONE on every page; the comparison ignores case.
		if (!adminPhone.equalsIgnoreCase(net.solreren.wecare.bitmap.AppPreferences
				.getSignUpPhone(activity))) {
			activity.addButton.setVisibility(View.GONE);
		} else if (position == 0) {
			activity.addButton.setVisibility(View.VISIBLE);
			// Alpha goes from 1 at rest toward 0 as the offset nears 1, fading the button while
			// swiping to page 1.
			activity.addButton.setAlpha(1 - positionOffset);
			// Integer division: a 301-pixel drag gives -150, so the button moves left at half the
			// page's speed.
			activity.addButton.setTranslationX(-positionOffsetPixels / 2);
		} else if (position == 1) {
			// Page 1 hides the button; positions above 1 leave its state as it was.
			activity.addButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
