/*
 * A background thread that runs its own Looper, so that a DecodeHandler can process frames off the
 * UI thread. The constructor builds the decode hints. run() creates the handler on the new thread
 * and releases a latch, and getHandler() blocks on that latch. start() must therefore be called
 * before getHandler(), or the caller waits forever.
 */
package net.solreren.wecare.scan;

import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPointCallback;

import java.util.Hashtable;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;

import net.solreren.wecare.activity.ScanCaptureActivity;

final class DecodeThread extends Thread {

	private final ScanCaptureActivity activity;
	private final Hashtable hints;
	private Handler handler;
	private final CountDownLatch handlerLatch;

	DecodeThread(ScanCaptureActivity activity, Vector decodeFormats, String characterSet, ResultPointCallback resultPointCallback) {
		this.activity = activity;
		handlerLatch = new CountDownLatch(1);
		
		hints = new Hashtable(3);

		// A null or empty list means "try everything": the 9 linear formats plus QR and Data
		// Matrix, 11 in all.
		if (decodeFormats == null || decodeFormats.isEmpty()) {
			decodeFormats = new Vector();
			decodeFormats.addAll(DecodeFormats.allFormats);
			decodeFormats.addAll(DecodeFormats.qrFormat);
			decodeFormats.addAll(DecodeFormats.dataMatrixFormat);
		}
		
		hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

		if (characterSet != null) {
			hints.put(DecodeHintType.CHARACTER_SET, characterSet);
		}
		
		// Hashtable rejects null values, so a null resultPointCallback throws NullPointerException
		// here.
		hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK, resultPointCallback);
	}

	Handler getHandler() {
		try {
			// If interrupted while waiting, the method returns the field as it is, which may still
			// be null.
			handlerLatch.await();
		} catch (InterruptedException ie) {
			// continue
		}
		return handler;
	}

	@Override
	public void run() {
		Looper.prepare();
		handler = new DecodeHandler(activity, hints);
		// The latch is released only after handler is assigned. The latch also makes that write
		// visible to the thread waiting in getHandler.
		handlerLatch.countDown();
		// This blocks the thread until the looper is told to quit.
		Looper.loop();
	}
}
