/*
 * Two threads meet here. The decode thread adds points and asks for a redraw; the main thread
 * draws them in onDraw and then empties the list. Both work under the list's lock, so each point
 * shows in one drawing. CameraManager supplies the framing rectangle and the preview size.
 */
package net.solreren.wecare.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

import net.solreren.wecare.camera.CameraManager;

/**
 * Laid over the camera preview: shades all but the framing rectangle the scanner reads, outlines
 * it, and marks the possible result points the decoder reports. The preview fills the view, so
 * frame coordinates are scaled to the view's size.
 */
public final class ViewfinderView extends View {

	private static final int MASK_COLOR = 0x60000000;
	private static final int FRAME_COLOR = 0xffffffff;
	private static final int POINT_COLOR = 0xc0ffff00;
	private static final float POINT_RADIUS = 6.0f;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Points reported since the last drawing, in framing rectangle coordinates. */
	private final List<ResultPoint> possibleResultPoints = new ArrayList<ResultPoint>();

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		CameraManager cameraManager = CameraManager.get();
		// With no camera manager or no framing rectangle, the view stays blank.
		Rect frame = cameraManager == null ? null : cameraManager.getFramingRect();
		if (frame == null) {
			return;
		}
		Point preview = cameraManager.getPreviewSize();
		// Example: a preview 480 px wide on a view 1080 px wide gives scaleX 2.25, so a frame left
		// edge of 100 draws at 225.
		float scaleX = getWidth() / (float) preview.x;
		float scaleY = getHeight() / (float) preview.y;
		float left = frame.left * scaleX;
		float top = frame.top * scaleY;
		float right = frame.right * scaleX;
		float bottom = frame.bottom * scaleY;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(MASK_COLOR);
		// Four bands cover everything outside the frame without overlap: above and below at full
		// width, left and right at the frame's height.
		canvas.drawRect(0, 0, getWidth(), top, paint);
		canvas.drawRect(0, top, left, bottom, paint);
		canvas.drawRect(right, top, getWidth(), bottom, paint);
		canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2.0f);
		paint.setColor(FRAME_COLOR);
		canvas.drawRect(left, top, right, bottom, paint);

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(POINT_COLOR);
		synchronized (possibleResultPoints) {
			for (ResultPoint point : possibleResultPoints) {
				// Points are relative to the framing rectangle, so they are offset by its scaled
				// corner.
				canvas.drawCircle(left + point.getX() * scaleX, top + point.getY() * scaleY, POINT_RADIUS, paint);
			}
			possibleResultPoints.clear();
		}
	}

	/** Redraws the viewfinder for a new scan. */
	public void drawViewfinder() {
		invalidate();
	}

	/** Called on the decode thread. */
	public void addPossibleResultPoint(ResultPoint point) {
		synchronized (possibleResultPoints) {
			possibleResultPoints.add(point);
		}
		// Uses postInvalidate because this runs off the main thread, where invalidate is not
		// allowed.
		postInvalidate();
	}
}
