/*
 * Built without a looper argument, it runs on the creating thread's looper and drives a loop with
 * DecodeHandler. Each request sends one preview frame to the decode thread; decode_failed asks for
 * the next frame, and decode_succeeded ends the loop. state marks the phase: PREVIEW while frames
 * are read, SUCCESS after a result, and DONE after quitSynchronously.
 */
package net.solreren.wecare.scan;

import android.os.Handler;
import android.os.Message;

import com.google.zxing.Result;

import java.util.Vector;

import net.solreren.wecare.R;
import net.solreren.wecare.activity.ScanCaptureActivity;
import net.solreren.wecare.camera.CameraManager;

/**
 * The scanner's main-thread handler: starts the decode thread and the preview, asks the camera for
 * one frame at a time until DecodeHandler reads a code in one, then hands the result to the screen.
 */
public final class CaptureHandler extends Handler {

	private final ScanCaptureActivity activity;
	private final DecodeThread decodeThread;
	private ScanState state;

	public CaptureHandler(ScanCaptureActivity activity, Vector decodeFormats, String characterSet) {
		this.activity = activity;
		decodeThread = new DecodeThread(activity, decodeFormats, characterSet,
				new ViewfinderResultPointCallback(activity.getViewfinderView()));
		decodeThread.start();
		// SUCCESS lets restartPreviewAndDecode, which acts only from that state, send the first
		// frame request.
		state = ScanState.SUCCESS;
		CameraManager.get().startPreview();
		restartPreviewAndDecode();
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case R.id.auto_focus:
			// Focusing goes on while frames are being read.
			if (state == ScanState.PREVIEW) {
				CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			}
			break;
		case R.id.decode_succeeded:
			// Leaving PREVIEW also stops the focus loop, because the next auto_focus message
			// requests nothing.
			state = ScanState.SUCCESS;
			// The screen does not show the barcode image, so none is made.
			activity.handleDecode((Result) message.obj, null);
			break;
		case R.id.decode_failed:
			// Nothing was read in that frame: the next one is asked for.
			state = ScanState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			break;
		default:
			break;
		}
	}

	/** Stops the preview and the decode thread, and drops the results still queued. */
	public void quitSynchronously() {
		state = ScanState.DONE;
		CameraManager.get().stopPreview();
		// The decode thread is told to quit and then joined; an interrupt only ends the wait
		// early.
		Message.obtain(decodeThread.getHandler(), R.id.quit).sendToTarget();
		try {
			decodeThread.join();
		} catch (InterruptedException e) {
			// continue
		}
		// Replies sent before the decode thread quit may still be queued; removing them keeps a
		// result or a frame request from following shutdown.
		removeMessages(R.id.decode_succeeded);
		removeMessages(R.id.decode_failed);
	}

	private void restartPreviewAndDecode() {
		if (state == ScanState.SUCCESS) {
			state = ScanState.PREVIEW;
			CameraManager.get().requestPreviewFrame(decodeThread.getHandler(), R.id.decode);
			CameraManager.get().requestAutoFocus(this, R.id.auto_focus);
			activity.drawViewfinder();
		}
	}
}
