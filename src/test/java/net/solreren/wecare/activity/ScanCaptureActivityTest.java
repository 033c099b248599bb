/*
 * Scans a QR code end to end. The bind screen's scan button starts the scanner, the test creates
 * the scanner's preview surface by hand so that the camera opens, and then it feeds frames through
 * the camera's preview callback. A frame without a code is passed over, and a frame holding the
 * IMEI finishes the scanner. The scanner's result is then handed back to the bind screen, which
 * puts the IMEI in its field.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.camera.CameraManager;

@RunWith(RobolectricTestRunner.class)
public class ScanCaptureActivityTest {
    /** Robolectric's camera gives 640 x 480 NV21 preview frames. */
    private static final int WIDTH = 640;
    private static final int HEIGHT = 480;

    @Test
    public void aQrCodeInThePreviewGoesBackAsTheImei() throws Exception {
        // the beep the scanner plays
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        BindDeviceActivity bind = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        // The permission is granted before the tap, so no permission request stands between the
        // scan button and the scanner.
        shadowOf(bind.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        bind.findViewById(R.id.wecare_scan).performClick();
        Intent scan = shadowOf(bind).getNextStartedActivityForResult().intent;
        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class, scan).setup().get();
        SurfaceView preview = scanner.findViewById(R.id.preview_view);
        // The shadowed SurfaceView never calls its callbacks by itself, so calling surfaceCreated
        // is what makes the scanner open the camera and start its preview.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(preview.getHolder());
        }
        // The field "camera" is read by reflection from CameraManager; it holds the camera the
        // scanner opened.
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");

        // a frame without a code is passed over, and the camera is asked for the next one
        shadowOf(camera).invokePreviewCallback(frame(null));
        byte[] code = frame("356938035643809");
        // Each try feeds the frame again until the scanner finishes, so it does not matter whether
        // an earlier frame was taken up for decoding.
        TestServer.await(() -> {
            shadowOf(camera).invokePreviewCallback(code);
            return scanner.isFinishing();
        });

        // the bind screen gets the scanner's result, as Android hands it back
        shadowOf(bind).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("356938035643809", ((EditText) bind.findViewById(R.id.valueWecareIMEI)).getText().toString());
    }

    /** A grey NV21 frame, with the text as a QR code in its middle. */
    private static byte[] frame(String text) throws Exception {
        // The frame is NV21, 640 * 480 * 3 / 2 = 460800 bytes: a 307200-byte luminance plane
        // followed by 153600 bytes of interleaved colour.
        byte[] frame = new byte[WIDTH * HEIGHT * 3 / 2];
        // Setting every byte to 128 gives mid grey with neutral colour.
        Arrays.fill(frame, (byte) 128);
        if (text != null) {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
            for (int y = 0; y < 200; y++) {
                for (int x = 0; x < 200; x++) {
                    // Only the luminance plane is written: with HEIGHT 480 and WIDTH 640, the 200
                    // x 200 code covers rows 140 to 339 and columns 220 to 419. Dark modules are 0
                    // and light ones 255.
                    frame[(HEIGHT / 2 - 100 + y) * WIDTH + WIDTH / 2 - 100 + x] = (byte) (matrix.get(x, y) ? 0 : 255);
                }
            }
        }
        return frame;
    }
}
