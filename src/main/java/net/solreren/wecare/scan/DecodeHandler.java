/*
 * Handles, on the decode thread, the frame requests that CaptureHandler sends. Each frame is read
 * once, and exactly one reply goes back on the screen's handler: decode_succeeded with the Result,
 * or an empty decode_failed, which CaptureHandler needs before it asks for the next frame.
 */
package net.solreren.wecare.scan;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

import net.solreren.wecare.R;
import net.solreren.wecare.activity.ScanCaptureActivity;
import net.solreren.wecare.camera.CameraManager;

/**
 * Runs on DecodeThread: reads the framing rectangle of each preview frame with a reader set up from
 * the hints, and tells the screen's handler whether a code was found.
 */
final class DecodeHandler extends Handler {

	private final ScanCaptureActivity activity;
	private final MultiFormatReader multiFormatReader;

	DecodeHandler(ScanCaptureActivity activity, Hashtable hints) {
		this.activity = activity;
		multiFormatReader = new MultiFormatReader();
		multiFormatReader.setHints(hints);
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.decode:
			decode((byte[]) message.obj, message.arg1, message.arg2);
			break;
		case R.id.quit:
			// Looper.quit drops any frames still queued and ends the loop this handler runs on.
			Looper.myLooper().quit();
			break;
		default:
			break;
		}
	}

	/** data is an NV21 frame of width x height; its first width * height bytes are the luminance. */
	private void decode(byte[] data, int width, int height) {
		Rect rect = CameraManager.get().getFramingRect();
		// Crops the framing rectangle out of the frame, so the rectangle must lie within width x
		// height; false means the image is not mirrored.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
				rect.left, rect.top, rect.width(), rect.height(), false);
		Result rawResult = null;
		try {
			rawResult = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException re) {
			// no code in this frame
		} finally {
			// Placed in finally, so the reader's state is cleared after success and failure alike,
			// before the next frame arrives.
			multiFormatReader.reset();
		}
		if (rawResult != null) {
			Message.obtain(activity.getHandler(), R.id.decode_succeeded, rawResult).sendToTarget();
		} else {
			Message.obtain(activity.getHandler(), R.id.decode_failed).sendToTarget();
		}
	}
}
