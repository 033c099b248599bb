package net.solreren.wecare.measure;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static net.solreren.wecare.TestServer.await;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import net.solreren.wecare.R;
import net.solreren.wecare.activity.ScreenTest;
import net.solreren.wecare.activity.WecareHealthActivity;

/** The steps tab of the health screen: the watch's steps of the chosen range, as the stand-in server holds them. */
@RunWith(RobolectricTestRunner.class)
public class StepChartFragmentTest extends ScreenTest {

    /** A watch that counted steps 20, 2 and 1 days ago. */
    @Override
    protected File data() throws Exception {
        File data = new File("target/steps-watches.json");
        Files.write(data.toPath(), ("{\"watches\": [{\"imei\": \"358000000000107\", \"phone\": \"+8613800000207\", "
                + "\"type\": \"203\", \"bindReply\": 1, \"steps\": [{\"stepdate\": \"" + daysAgo(20) + "\", \"cnt\": 5000}, "
                + "{\"stepdate\": \"" + daysAgo(2) + "\", \"cnt\": 3000}, {\"stepdate\": \"" + daysAgo(1) + "\", \"cnt\": 1001}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        return data;
    }

    @Test
    public void chartShowsTheStepsOfTheChosenRange() {
        WecareHealthActivity screen = open("13900000207", "13800000207", "358000000000107",
                R.id.health_btn, WecareHealthActivity.class);
        ((ViewGroup) ((ViewGroup) screen.findViewById(R.id.tl_wecare_health)).getChildAt(0)).getChildAt(1).performClick();
        await(() -> "4001".equals(text(screen, R.id.tw_total_step)));
        assertEquals("2000", text(screen, R.id.tw_average_step));
        assertEquals(View.GONE, screen.findViewById(R.id.tw_empty_list).getVisibility());

        screen.findViewById(R.id.tw_month).performClick();
        await(() -> "9001".equals(text(screen, R.id.tw_total_step)));
        assertEquals("3000", text(screen, R.id.tw_average_step));
    }

    private static String daysAgo(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, -days);
        return new SimpleDateFormat("yyyy-MM-dd").format(day.getTime());
    }

    private static String text(Activity screen, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
