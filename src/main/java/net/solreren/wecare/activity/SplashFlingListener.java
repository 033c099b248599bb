/*
 * Gesture listener that reports a fling as consumed only on the last guide page, when horizontal
 * travel exceeds vertical travel and reaches swipeThreshold. With 3 guide views on page 2, dx 300
 * and dy 40 against a threshold of 200 return true.
 */
package net.solreren.wecare.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SplashFlingListener extends GestureDetector.SimpleOnGestureListener {

	final SplashActivity activity;

	SplashFlingListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		// a long enough horizontal fling on the last guide page
		return activity.currentPage == activity.guideViews.size() - 1
				&& Math.abs(e1.getX() - e2.getX()) > Math.abs(e1.getY()
						- e2.getY())
				&& Math.abs(e1.getX() - e2.getX()) >= activity.swipeThreshold;
	}
}
