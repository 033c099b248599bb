package net.solreren.wecare.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

class StudyPageChangeListener implements ViewPager.OnPageChangeListener {

	final StudyActivity activity;

	StudyPageChangeListener(StudyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		if (activity.deviceManager == null) {
			activity.deviceManager = new net.solreren.wecare.service.DeviceManager(
					activity);
		}
		String loginUser = activity.deviceManager
				.findDeviceByPhone(net.solreren.wecare.bitmap.AppPreferences.getDevicePhone(activity))
				.getMainPhone();
		// Non-admin users never see the add button.
		if (!loginUser.equalsIgnoreCase(net.solreren.wecare.bitmap.AppPreferences
				.getSignUpPhone(activity))) {
			activity.addButton.setVisibility(View.GONE);
		} else if (arg0 == 0) {
			activity.addButton.setVisibility(View.VISIBLE);
			activity.addButton.setAlpha(1 - arg1);
			activity.addButton.setTranslationX(-arg2 / 2);
		} else if (arg0 == 1) {
			activity.addButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
