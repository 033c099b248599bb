/*
 * Scans a barcode with the camera and returns its text to the caller. The hasSurface flag follows
 * the preview surface, so onResume either opens the camera at once or waits for surfaceCreated.
 * initCamera opens the CameraManager driver and then creates a CaptureHandler, whose decoded
 * results arrive in handleDecode. handleDecode beeps and vibrates, puts non-empty text in the
 * "result" extra with RESULT_OK, and finishes. onPause stops the handler and closes the driver, so
 * each resume starts a fresh capture.
 */
package net.solreren.wecare.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.Toast;

import com.google.zxing.Result;

import java.io.IOException;
import java.util.Vector;

import net.solreren.wecare.R;
import net.solreren.wecare.camera.CameraManager;
import net.solreren.wecare.scan.CaptureHandler;
import net.solreren.wecare.scan.InactivityTimer;
import net.solreren.wecare.view.ViewfinderView;

public class ScanCaptureActivity extends Activity implements SurfaceHolder.Callback {

    private CaptureHandler cameraHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; it decides whether onResume can open the
     * camera directly.
     */
    private boolean hasSurface;
    private Vector decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed on every resume: the beep plays only when the ringer is in normal mode.
     */
    private boolean playBeep;
    private boolean shouldVibrate;

    private ViewfinderView viewfinderView;
    /**
     * Called when the beep has finished playing.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new ScanBeepCompletionListener(this);

    /**
     * Opens the camera on the given surface and starts the capture handler.
     * @param surfaceHolder, the holder of graphics view
     * */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // Any IOException or RuntimeException from opening the driver returns early with no
        // handler, so nothing is decoded and no error is shown.
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Created only when none exists; onPause sets it back to null, so the next open builds a
        // new one.
        if (cameraHandler == null) {
            // decodeFormats and characterSet are never set to anything but null in this activity,
            // so the handler receives null for both.
            cameraHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }
     /**
     * Prepares the beep played after a successful scan.
     * */
    private void initBeepSound() {
        if (playBeep && mediaPlayer == null) {
            // Lets the volume keys adjust the music stream that the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                file.close();
                // Both channels play at a tenth of full volume.
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException ioe) {
                // A failed load leaves no player, so later scans skip the beep but may still
                // vibrate.
                mediaPlayer = null;
            }
        }
    }

    /**
     * Vibration length in milliseconds.
     */
    private static final long VIBRATE_DURATION = 200L;

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (shouldVibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);
        }
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Called with a decoded result; signals success and returns the text
     * to the calling activity.
     *
     * @param rawResult   has the data just scanned by the camera
     * @param bitmapImage the barcode bitmap
     */
    public void handleDecode(Result rawResult, Bitmap bitmapImage) {
        // Tells the timer there was activity; the beep and vibration follow whether or not the
        // text is empty.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        String resultString = rawResult.getText();
        // Empty text shows a toast and sets no result, so the caller gets the platform's default
        // cancelled result when the screen finishes.
        if (resultString.equals("")) {
            Toast.makeText(ScanCaptureActivity.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", resultString);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }

    /**
     * Null before the camera has opened and again after onPause.
     */
    public Handler getHandler() {
        return cameraHandler;
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_scan_capture);

        // Must run before onResume calls CameraManager.get().
        CameraManager.init(getApplication());
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onDestroy() {
        // Shuts down the timer and releases the beep player; the capture handler is already
        // stopped by onPause.
        inactivityTimer.shutdown();
        cameraHandler = null;
        viewfinderView = null;
        decodeFormats = null;
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer= null;

        setContentView(R.layout.destory_layout);
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is stopped and dropped before the driver is closed.
        if (cameraHandler != null) {
            cameraHandler.quitSynchronously();
            cameraHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            this.initCamera(surfaceHolder);
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Silent and vibrate ringer modes turn the beep off, and initBeepSound then creates no
        // player.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        // Vibration is turned on at every resume, whatever the ringer mode.
        shouldVibrate = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the callback and wait for a new
        // surface.
        hasSurface = false;
    }
}
