/*
 * Wraps the legacy android.hardware.Camera in one shared manager. openDriver opens the back camera
 * on a surface and reads the preview size, and startPreview and stopPreview run the preview.
 * requestPreviewFrame and requestAutoFocus each arm one camera callback, whose result this class
 * turns into a message for the caller's handler. Calls must go open, start preview, then request,
 * because requests made while not previewing do nothing. Each request is answered once, and
 * stopPreview drops any answer still pending. getFramingRect derives the scanned square from the
 * size read at open.
 */
package net.solreren.wecare.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Opens Android's camera on the preview surface, runs its preview and hands each requested preview
 * frame and auto-focus result on to a handler. The scanner reads only the framing rectangle of a
 * frame, a square in its middle.
 */
public final class CameraManager implements Camera.PreviewCallback, Camera.AutoFocusCallback {

    /** The next auto-focus starts this long after the last one ended. */
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    /**
     * Single instance, null until init runs, so get returns null before that.
     */
    private static CameraManager cameraManager;

    private Camera camera;
    private Point previewSize;
    /**
     * True between startPreview and stopPreview; the request methods arm callbacks only while it
     * is set.
     */
    private boolean previewing;
    /**
     * The receiver of the one pending frame. A request sets it, and sending the frame or calling
     * stopPreview clears it, which is how a late callback gets ignored.
     */
    private Handler previewHandler;
    private int previewMessage;
    private Handler autoFocusHandler;
    private int autoFocusMessage;

    /** Made once for the application; later calls keep the first manager. The camera needs no context. */
    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager();
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    /**
     * Opens the back camera and shows its preview on the surface.
     *
     * @throws IOException when the device has no back camera or the surface cannot take the preview
     */
    public void openDriver(SurfaceHolder holder) throws IOException {
        // When the camera is already open the call does nothing, and the new holder is not used.
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("No back camera");
            }
            camera.setPreviewDisplay(holder);
            // The size is read once here, from the camera's current parameters, and used for every
            // frame message and framing rectangle after.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewSize = new Point(size.width, size.height);
        }
    }

    public void closeDriver() {
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    /** Stops the preview; frames and auto-focus results still asked for are no longer handed on. */
    public void stopPreview() {
        if (camera != null && previewing) {
            camera.stopPreview();
            previewHandler = null;
            autoFocusHandler = null;
            previewing = false;
        }
    }

    /** The next preview frame goes to the handler as message: obj the NV21 bytes, arg1/arg2 the size. */
    public void requestPreviewFrame(Handler handler, int message) {
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            // One-shot: the camera calls onPreviewFrame for a single frame, so each further frame
            // needs another request.
            camera.setOneShotPreviewCallback(this);
        }
    }

    /** The end of the next auto-focus goes to the handler as message, a while later. */
    public void requestAutoFocus(Handler handler, int message) {
        if (camera != null && previewing) {
            autoFocusHandler = handler;
            autoFocusMessage = message;
            camera.autoFocus(this);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (previewHandler != null) {
            // arg1 is the width and arg2 the height as read at open, so the receiver can walk the
            // bytes without asking the camera.
            Message.obtain(previewHandler, previewMessage, previewSize.x, previewSize.y, data).sendToTarget();
            previewHandler = null;
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (autoFocusHandler != null) {
            // obj carries success as a Boolean. The delay spaces out focus cycles when the
            // receiver asks for the next one as soon as this message arrives.
            autoFocusHandler.sendMessageDelayed(Message.obtain(autoFocusHandler, autoFocusMessage, success), AUTO_FOCUS_INTERVAL_MS);
            autoFocusHandler = null;
        }
    }

    /** The size of the preview frames, null until the camera is open. */
    public Point getPreviewSize() {
        return previewSize;
    }

    /**
     * The part of a preview frame that is read, in frame coordinates: a square in the middle, five
     * eighths of the shorter side. Null until the camera is open.
     */
    public Rect getFramingRect() {
        if (previewSize == null) {
            return null;
        }
        // Example, a 640x480 preview: side 480*5/8 = 300, left (640-300)/2 = 170, top (480-300)/2
        // = 90, giving Rect(170, 90, 470, 390). Integer division rounds an odd margin down.
        int side = Math.min(previewSize.x, previewSize.y) * 5 / 8;
        int left = (previewSize.x - side) / 2;
        int top = (previewSize.y - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
