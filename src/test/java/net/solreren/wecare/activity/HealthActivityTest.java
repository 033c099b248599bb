/*
 * Tests the ECG screens of a watch: the list built from stored EcgFile records, playback in
 * HeartRateActivity with its heart rate and traced wave, the report with its figures, swipe
 * deletion, and the report's refusal of a flat file. ecgFile writes a recording with known beat
 * spacing, so every figure can be worked out by hand: intervals of 0.76 s and 0.84 s average 0.8
 * s, which is 75 beats a minute. listOf stores the records and sets the current watch before the
 * list is built. The intent each screen starts is used to build the next one.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLegacyPath;
import org.robolectric.shadows.ShadowPath;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.EcgFileRepository;
import net.solreren.wecare.view.EcgGraphicView;

@RunWith(RobolectricTestRunner.class)
public class HealthActivityTest {
    /**
     * The current watch's number, used without +86 both in preferences and as the record key.
     */
    private static final String WATCH = "13900000012";

    @Test
    public void anEcgFromTheWatchPlaysBackWithItsHeartRateAndTrace() throws Exception {
        HealthActivity list = listOf(ecgFile("rec1"));
        rows(list).getChildAt(0).performClick();
        HeartRateActivity player = Robolectric.buildActivity(HeartRateActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();

        player.findViewById(R.id.play_button).performClick();
        // Five seconds of looper time let playback run before the heart rate and wave are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // a beat every 0.8 s on average
        assertEquals("75", ((TextView) player.findViewById(R.id.heart_rate_text)).getText().toString());
        EcgGraphicView wave = player.findViewById(R.id.surfaceView);
        // Drawing onto a bitmap of the view's own size records the path that Robolectric keeps,
        // and the path's points are then read back.
        Canvas canvas = new Canvas(Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888));
        wave.draw(canvas);
        List<ShadowPath.Point> trace = ((ShadowLegacyPath) Shadow.extract(shadowOf(canvas).getDrawnPath(0))).getPoints();
        assertEquals(3000, trace.size());
        float low = Float.MAX_VALUE;
        float high = -Float.MAX_VALUE;
        for (ShadowPath.Point point : trace) {
            low = Math.min(low, point.getY());
            high = Math.max(high, point.getY());
        }
        // Each spike rises 100 above the 128 baseline, so the spread of y must exceed a twentieth
        // of the view's height; a flat line would fail this check.
        assertTrue("the beats show as peaks", high - low > wave.getHeight() / 20f);
    }

    @Test
    @Config(qualifiers = "h800dp")
    public void theReportOfAnEcgShowsItsFigures() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeartRateActivity.class)
                .putExtra("filePath", ecgFile("rec4").getPath());
        HeartRateActivity player = Robolectric.buildActivity(HeartRateActivity.class, intent).setup().get();

        // the Report button beside the play button
        ((ViewGroup) player.findViewById(R.id.play_button).getParent()).getChildAt(1).performClick();
        HRVReportActivity report = Robolectric.buildActivity(HRVReportActivity.class,
                shadowOf(player).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("75", ((TextView) report.findViewById(R.id.hrv_value)).getText().toString());
        // beats 0.76 s and 0.84 s apart
        assertTrue(hrvRow(report, R.string.hrv_item_max_pulse).startsWith(" 79 "));
        assertTrue(hrvRow(report, R.string.hrv_item_min_pulse).startsWith(" 71 "));
    }

    @Test
    public void swipingARecordAwayAsksAndThenDeletesIt() throws Exception {
        File kept = ecgFile("rec2");
        File deleted = ecgFile("rec3");
        HealthActivity list = listOf(kept, deleted);
        RecyclerView rows = rows(list);
        assertEquals(2, rows.getChildCount());

        ScreenTest.swipeLeft(rows, rows.getChildAt(1));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The negative button must leave both the file and its row in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(deleted.exists());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, rows.getChildCount());

        ScreenTest.swipeLeft(rows, rows.getChildAt(1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(deleted.exists());
        assertEquals(1, rows.getChildCount());
        // The repository is built with the list activity as its context and must now hold only the
        // kept file.
        List stored = new EcgFileRepository(list).findByDevicePhone(WATCH);
        assertEquals(1, stored.size());
        assertEquals(kept.getPath(), ((EcgFile) stored.get(0)).getPath());
    }

    @Test
    public void theReportOfAFileWithoutBeatsSaysSoAndCloses() throws Exception {
        File flat = new File(RuntimeEnvironment.getApplication().getFilesDir(), "flat");
        // 5000 zero bytes are 20 s at 250 samples a second with no spike, so the report cannot
        // find beats; it must finish at once with the hrv_calculate_error toast.
        Files.write(flat.toPath(), new byte[250 * 20]);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HRVReportActivity.class)
                .putExtra("EcgDataFile", flat.getPath());
        HRVReportActivity report = Robolectric.buildActivity(HRVReportActivity.class, intent).setup().get();

        assertTrue(report.isFinishing());
        assertEquals(report.getString(R.string.hrv_calculate_error), ShadowToast.getTextOfLatestToast());
    }

    /** The list screen of the watch, holding the files as the ECG download stores them. */
    private static HealthActivity listOf(File... files) {
        AppPreferences.setDevicePhone(RuntimeEnvironment.getApplication(), WATCH);
        EcgFileRepository store = new EcgFileRepository(RuntimeEnvironment.getApplication());
        for (int i = 0; i < files.length; i++) {
            // The day digit is files.length - i, so with two files the first gets day 2 and the
            // second day 1; it stays a single digit only for up to nine files.
            store.save(new EcgFile(files[i].getName(), "2026-01-0" + (files.length - i) + " 08:00",
                    files[i].getPath(), WATCH, "http://127.0.0.1:8080/ecg/" + files[i].getName()));
        }
        HealthActivity list = Robolectric.buildActivity(HealthActivity.class).setup().get();
        // Idling lets the list bind its rows before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    private static RecyclerView rows(HealthActivity list) {
        return list.findViewById(R.id.list);
    }

    /**
     * 20 s of an ECG as the watch records it, one byte a sample at 250 a second: a short spike for
     * each beat, the beats 0.76 s and 0.84 s apart in turn.
     */
    private static File ecgFile(String name) throws Exception {
        byte[] samples = new byte[250 * 20];
        // The first beat starts at sample 100.
        int beat = 100;
        for (int i = 0, n = 0; i < samples.length; i++) {
            int t = i - beat;
            // Each beat is a triangle over 11 samples: 20 * min(t, 10 - t) gives 0, 20, 40, 60,
            // 80, 100, 80, and so on, peaking at 228 when t = 5; every other sample is 128. The
            // cast keeps the low eight bits, so 228 is stored as the signed byte -28.
            samples[i] = (byte) (128 + (t >= 0 && t <= 10 ? 20 * Math.min(t, 10 - t) : 0));
            if (t == 10) {
                // After a spike's last sample the next start moves on by 190 samples (0.76 s) and
                // then 210 (0.84 s), alternating with n.
                beat += n++ % 2 == 0 ? 190 : 210;
            }
        }
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(file.toPath(), samples);
        return file;
    }

    /** The figure shown in the HRV grid under the title. */
    private static String hrvRow(HRVReportActivity report, int title) {
        RecyclerView grid = report.findViewById(R.id.hrv_recycle_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View row = grid.getChildAt(i);
            // Rows are found by their title text, so the test does not depend on the grid's order.
            if (report.getString(title).equals(((TextView) row.findViewById(R.id.item_health_title)).getText().toString())) {
                return ((TextView) row.findViewById(R.id.item_health_unit)).getText().toString();
            }
        }
        // Raised when no laid-out row carries that title.
        throw new AssertionError("no row " + report.getString(title));
    }
}
