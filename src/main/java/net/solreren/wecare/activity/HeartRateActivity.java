/*
 * Plays back a recorded ECG file as a scrolling waveform with a heart-rate readout. readEcgChunk
 * reads raw bytes from the position kept in bufferState and feeds them one at a time to the
 * EcgNative filter. When the filter reports a completed chunk, the filtered samples are copied
 * into a ring buffer and the heart rate is updated. advanceWindow moves one chunk from the ring
 * buffer into a 12-second display window, drawWave maps that window to view coordinates, and
 * refreshDisplay redraws. togglePlayback posts the playback runnable to the handler, and
 * resetEcgState rewinds the read positions and re-runs the native EcgIni setup.
 */
package net.solreren.wecare.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.bltech.mobile.utils.EcgNative;

import java.io.EOFException;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

import net.solreren.wecare.R;
import net.solreren.wecare.view.EcgGraphicView;

public class HeartRateActivity extends AppCompatActivity {
    public static String filePath;
    /**
     * Public and static, but drawWave sets both back to 1.0 before each use.
     */
    public static float gainScale = 1.0f;
    public static float timeScale = 1.0f;
    private final int sampleRate;
    /**
     * Sizes are in samples at 250 per second: the ring holds 90000 (six minutes), the window 3000
     * (12 s), and a chunk 500 (2 s).
     */
    private final int ringSize;
    private final int windowSize;
    private final int chunkSize;
    private final float fullScale;
    private short[] ringBuffer;
    private short[] windowBuffer;
    ImageButton playButton;
    HeartRateState bufferState;
    Handler handler;
    Runnable playbackTask;
    private TextView heartRateText;
    private EcgGraphicView waveView;
    /**
     * Write and read positions into ringBuffer. Each wraps to 0 on reaching ringSize.
     */
    private int ringWriteIndex;
    private int ringReadIndex;
    private boolean initialized;
    private boolean singleByteSamples;
    /**
     * File length in samples, recomputed on every readEcgChunk.
     */
    private int sampleCount;
    /**
     * A value of 255 is never shown (see refreshDisplay).
     */
    private int heartRate;
    boolean playing;

    public HeartRateActivity() {
        this.sampleRate = 250;
        this.ringSize = this.sampleRate * 60 * 6;
        this.windowSize = this.sampleRate * 12;
        this.chunkSize = this.sampleRate * 2;
        this.ringWriteIndex = 0;
        this.ringReadIndex = 0;
        this.heartRate = 0;
        this.fullScale = 1024.0f;
        this.initialized = false;
        this.singleByteSamples = false;
        this.playing = false;
        this.sampleCount = 0;
        this.handler = new HeartRateHandler(this);
        this.playbackTask = new HeartRateTickRunnable(this);
    }

    private void initViews() {
        this.heartRateText = (TextView) findViewById(R.id.heart_rate_text);
        this.playButton = (ImageButton) findViewById(R.id.play_button);
        this.waveView = (EcgGraphicView) findViewById(R.id.surfaceView);
        // The buffers and bufferState must exist before resetEcgState, which clears windowBuffer
        // and writes to bufferState.
        this.ringBuffer = new short[this.ringSize];
        this.windowBuffer = new short[this.windowSize];
        this.bufferState = new HeartRateState(this);
        resetEcgState();
        this.playButton.setOnClickListener(new HeartRateClickListener(this));
        // Static, and read by readEcgChunk and goReport.
        filePath = getIntent().getStringExtra("filePath");
    }

    /**
     * Starting posts playbackTask once. Stopping only swaps the icon and clears playing, and
     * removes nothing from the handler here.
     */
    final void togglePlayback() {
        if (this.playing) {
            this.playButton.setImageResource(R.drawable.ic_play);
        } else {
            this.playButton.setImageResource(R.drawable.ic_pause);
            this.handler.post(this.playbackTask);
        }
        this.playing = !this.playing;
    }

    final void resetEcgState() {
        this.ringReadIndex = 0;
        this.bufferState.finished = false;
        this.bufferState.samplesRead = 0;
        Arrays.fill(this.windowBuffer, (short) 0);
        // Runs on every reset, so each playback pass starts with the native setup redone.
        EcgNative.EcgIni(50);
    }

    // Converts the window samples into screen coordinates for the graph view.
    private void drawWave() {
        for (int i = 0; i < this.windowSize; i++) {
            gainScale = 1.0f;
            timeScale = 1.0f;
            // Samples are scaled by 1920/8192 and subtracted from 192 so larger values plot
            // higher. For example, a sample of 512 gives 120, which places y at 72.
            float yVal = ((((float) this.windowBuffer[i]) * 1920.0f) * gainScale) / 8192.0f;
            this.waveView.yPoints[i] = 192.0f - yVal;
            // x works out to 160 * i / 250 = 0.64 * i, so the 3000 samples span 0 to 1919.36. The
            // waveView point arrays must hold at least windowSize entries.
            this.waveView.xPoints[i] = (32 * i) * 5;
            this.waveView.xPoints[i] = this.waveView.xPoints[i] * timeScale;
            this.waveView.xPoints[i] = this.waveView.xPoints[i] / this.sampleRate;
        }
    }

    public void goReport(View view) {
        Intent intent = new Intent(this, HRVReportActivity.class);
        // Uses "EcgDataFile", the key HRVReportActivity reads.
        intent.putExtra("EcgDataFile", filePath);
        startActivity(intent);
    }

    public void refreshDisplay() {
        drawWave();
        // 255 leaves the previous heart-rate text unchanged.
        if (this.heartRate != 255) {
            this.heartRateText.setText(Integer.toString(this.heartRate));
        }
        this.waveView.postInvalidate();
    }

    // Reads up to one second of raw samples from the file and feeds them to the native filter;
    // stops at the first completed output chunk.
    public boolean readEcgChunk() {
        // True only when the native filter delivered a full chunk during this call.
        boolean somethingParsed = false;
        int recordPosition = this.bufferState.samplesRead;
        int bytesPerSample;
        // 1 byte per sample when singleByteSamples is set and 2 otherwise.
        // The flag starts false and nothing in this class sets it.
        if (this.singleByteSamples) {
            bytesPerSample = 1;
        } else {
            bytesPerSample = 2;
        }
        try {
            // The file is reopened on every call, so sampleCount reflects the file's current
            // length.
            RandomAccessFile inFile = new RandomAccessFile(filePath, "r");
            this.sampleCount = (int) (inFile.length() / bytesPerSample);
            if (recordPosition < this.sampleCount) {
                // Reads at most 250 samples (500 bytes at 2 per sample) per call, and the last read
                // is shortened to what remains. From position 74900 of 75000, only 100 samples
                // (200 bytes) are read.
                int samplesToRead = this.sampleRate;
                short[] heartRateResult = new short[2];
                // Receives chunkSize (500) filtered samples whenever EcgProcessData returns 1.
                short[] filtered = new short[this.chunkSize];
                byte[] rawBuffer = new byte[(samplesToRead * bytesPerSample)];
                int bytesToRead;
                if (recordPosition + samplesToRead > this.sampleCount) {
                    bytesToRead = (this.sampleCount - recordPosition) * bytesPerSample;
                } else {
                    bytesToRead = samplesToRead * bytesPerSample;
                }
                int rawIndex = 0;
                inFile.seek(recordPosition * bytesPerSample);
                inFile.read(rawBuffer, 0, bytesToRead);
                while (rawIndex < bytesToRead) {
                    int currentIndex = rawIndex + 1;
                    // Each raw byte is decoded separately, masked to 0..255 and shifted left by 3.
                    // The value passed in therefore runs from 0 to 2040 in steps of 8.
                    EcgNative.EcgInserData((short) ((EcgNative.decode_raw(rawBuffer[rawIndex]) & 255) << 3));
                    // The loop stops right after the byte that completed a chunk. Bytes after it
                    // are not consumed and are read again on the next call.
                    if (EcgNative.EcgProcessData(filtered, heartRateResult) != 1) {
                        rawIndex = currentIndex;
                    } else {
                        for (int i = 0; i < this.chunkSize; i++) {
                            // Filtered values are divided by 6 before storage. The write index
                            // wraps at 90000.
                            this.ringBuffer[this.ringWriteIndex++] = (short) (filtered[i] / 6);
                            if (this.ringWriteIndex >= this.ringSize) {
                                this.ringWriteIndex = 0;
                            }
                        }
                        // Only the first entry of the result pair is used as the heart rate.
                        this.heartRate = heartRateResult[0];
                        somethingParsed = true;
                        rawIndex = currentIndex;
                        break;
                    }
                }
                inFile.close();
                // The position advances only by the bytes consumed. For example, 37 bytes from
                // position 1000 at 2 per sample give 1000 + 18 = 1018, because integer division drops
                // the half step.
                this.bufferState.samplesRead = (rawIndex / bytesPerSample) + recordPosition;
            } else {
                inFile.close();
                // Past the end of the data, only the flag is set and samplesRead stays unchanged.
                this.bufferState.finished = true;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (EOFException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return somethingParsed;
    }

    // Shifts the display window left by one chunk and fills the end from the ring buffer.
    public boolean advanceWindow() {
        // The last 2500 samples move to the front: indexes 500..2999 become 0..2499.
        for (int i = this.chunkSize; i < this.windowSize; i++) {
            this.windowBuffer[i - this.chunkSize] = this.windowBuffer[i];
        }
        // The freed 500 slots at the end are filled from the ring buffer at ringReadIndex, which
        // wraps at ringSize.
        for (int i = this.windowSize - this.chunkSize; i < this.windowSize; i++) {
            this.windowBuffer[i] = this.ringBuffer[this.ringReadIndex++];
            if (this.ringReadIndex >= this.ringSize) {
                this.ringReadIndex = 0;
            }
        }
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_heart_rate);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped and queued work is removed before the handler and buffers are set to
        // null, so no pending tick runs against null fields.
        this.playing = false;
        this.handler.removeCallbacks(this.playbackTask);
        this.handler.removeMessages(1);
        this.windowBuffer = null;
        this.ringBuffer = null;
        this.waveView.xPoints = null;
        this.waveView.yPoints = null;
        this.bufferState = null;
        this.heartRateText = null;
        this.playButton = null;
        this.waveView = null;
        this.handler = null;
        this.playbackTask = null;
        setContentView(R.layout.sync_image_list_item);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses playback. togglePlayback flips playing back to false and
        // restores the play icon.
        if (this.playing) {
            togglePlayback();
        }
    }
}
