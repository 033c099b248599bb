package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.EcgFileRepository;
import net.solreren.wecare.view.ChartView;

/** The health screen: its tabs, the watch's heart-rate records and its steps of the chosen range from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WecareHealthActivityTest extends ScreenTest {

    /** A watch that counted steps 20, 2 and 1 days ago. */
    @Override
    protected File data() throws Exception {
        // Rewritten on every run, so the step dates always lie 20, 2 and 1 days before the current
        // day, in the same yyyy-MM-dd form that daysAgo produces.
        File data = new File("target/steps-watches.json");
        Files.write(data.toPath(), ("{\"watches\": [{\"imei\": \"358000000000107\", \"phone\": \"+8613800000207\", "
                + "\"type\": \"203\", \"bindReply\": 1, \"steps\": [{\"stepdate\": \"" + daysAgo(20) + "\", \"cnt\": 5000}, "
                + "{\"stepdate\": \"" + daysAgo(2) + "\", \"cnt\": 3000}, {\"stepdate\": \"" + daysAgo(1) + "\", \"cnt\": 1001}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        return data;
    }

    @Test
    public void tabsPageBetweenHeartRateRecordsAndSteps() {
        WecareHealthActivity activity = hubWithARecord();
        RecyclerView records = activity.findViewById(R.id.recycle_view_heart_rate_list);
        assertEquals(1, records.getChildCount());
        assertEquals("2026-01-05 08:00:00", ((TextView) records.getChildAt(0).findViewById(R.id.tv_item_name_heart_rate)).getText().toString());
        // The step total must not be visible while the record tab is selected.
        assertFalse(shown(activity, R.id.tw_total_step));

        // The tab layout's first child holds one view per tab; index 1 is the steps tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_wecare_health)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // The steps come back asynchronously, so await polls until the total reads 4001 (3000 +
        // 1001); the count of 20 days ago lies outside the first range.
        TestServer.await(() -> "4001".equals(((TextView) activity.findViewById(R.id.tw_total_step)).getText().toString()));
        assertFalse(shown(activity, R.id.recycle_view_heart_rate_list));

        tabs.getChildAt(0).performClick();
        assertTrue(shown(activity, R.id.recycle_view_heart_rate_list));
    }

    @Test
    public void aRecordSwipedAwayIsDeletedAndASwipeBesideTheRowsTurnsThePage() {
        WecareHealthActivity activity = hubWithARecord();
        RecyclerView records = activity.findViewById(R.id.recycle_view_heart_rate_list);

        // Swiping a row asks for confirmation first; the positive button removes the row from the
        // list and the record from the store of that watch's phone.
        swipeLeft(records, records.getChildAt(0));
        click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, records.getChildCount());
        assertEquals(0, new EcgFileRepository(context).findByDevicePhone("+8613800000207").size());

        // A swipe on the list itself, away from any row, goes to the pager and turns to the steps
        // page.
        swipeLeft(records, records);
        assertTrue(shown(activity, R.id.tw_total_step));
    }

    @Test
    public void chartShowsTheStepsOfTheChosenRange() {
        WecareHealthActivity screen = open("13900000207", "13800000207", "358000000000107",
                R.id.health_btn, WecareHealthActivity.class);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tl_wecare_health)).getChildAt(0)).getChildAt(1).performClick();
        // 4001 over the two days that have a count gives 2000 once the remainder is dropped, which
        // is the expected average.
        TestServer.await(() -> "4001".equals(text(screen, R.id.tw_total_step)));
        assertEquals("2000", text(screen, R.id.tw_average_step));
        assertEquals(View.GONE, screen.findViewById(R.id.tw_empty_list).getVisibility());
        ChartView chart = screen.findViewById(R.id.stepChart);
        // Draws the chart onto an off-screen bitmap of its laid-out size, so the shadow canvas
        // records every text it draws.
        Canvas canvas = new Canvas(Bitmap.createBitmap(chart.getWidth(), chart.getHeight(), Bitmap.Config.ARGB_8888));
        chart.draw(canvas);
        String drawn = "";
        // Joins all drawn texts, so a failing assertion prints every label the chart drew.
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            drawn += shadowOf(canvas).getDrawnTextEvent(i).text + " ";
        }
        // substring(5) drops the year and its dash, leaving the month and day that the chart
        // labels show.
        assertTrue(drawn, drawn.contains(daysAgo(2).substring(5)) && drawn.contains(daysAgo(1).substring(5)));

        screen.findViewById(R.id.tw_month).performClick();
        // The month range adds the 5000 of 20 days ago: 9001 in all, and 9001 over three days
        // gives 3000.
        TestServer.await(() -> "9001".equals(text(screen, R.id.tw_total_step)));
        assertEquals("3000", text(screen, R.id.tw_average_step));
    }

    /** The health screen of the watch with one heart-rate record. */
    private WecareHealthActivity hubWithARecord() {
        TestServer.signInWithWatch(context, "13900000207", "13800000207", "358000000000107");
        // Chooses which watch the screen lists records for; it must match the phone on the stored
        // record.
        AppPreferences.setDevicePhone(context, "+8613800000207");
        // The store's columns: record id, time, file, watch, address.
        new EcgFileRepository(context).save(new EcgFile("1", "2026-01-05 08:00:00", "ecg-1.dat", "+8613800000207", "ecg-1.dat"));
        // setup() runs the activity through create, start and resume; idling the main looper for a
        // second then lets delayed work finish before the list is read.
        WecareHealthActivity activity = Robolectric.buildActivity(WecareHealthActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity;
    }

    /**
     * Returns the local calendar date the given number of days before now, as yyyy-MM-dd.
     */
    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    /** Whether the view is on the screen (the pager keeps the page beside the shown one too). */
    private static boolean shown(Activity screen, int id) {
        // Runs pending main-looper work first, so layout and posted updates are done before
        // visibility is measured.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(id).getGlobalVisibleRect(new Rect());
    }

    /**
     * Idles the main looper first, so text posted by a finished request is already set.
     */
    private static String text(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
