/*
 * ZXing calls foundPossibleResultPoint on the decode thread while it searches a frame; the
 * viewfinder collects the points under a lock and redraws them on the main thread.
 */
package net.solreren.wecare.scan;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

import net.solreren.wecare.view.ViewfinderView;

/**
 * The decoder's result-point callback: shows each possible result point on the viewfinder.
 */
class ViewfinderResultPointCallback implements ResultPointCallback {

	private final ViewfinderView viewfinderView;

	ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}
}
