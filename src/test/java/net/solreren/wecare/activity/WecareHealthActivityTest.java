package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.bean.EcgFile;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.EcgFileRepository;

@RunWith(RobolectricTestRunner.class)
public class WecareHealthActivityTest extends TestServer {

    /** The watch of this test counted its steps today, so a data file of its own. */
    @Override
    protected File data() throws Exception {
        File data = new File("target/health-watches.json");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        Files.write(data.toPath(), ("{\"watches\": [{\"imei\": \"358000000000029\", \"phone\": \"+8613800000102\", "
                + "\"type\": \"203\", \"bindReply\": 1, \"steps\": [{\"stepdate\": \"" + today + "\", \"cnt\": 4321}]}]}")
                .getBytes(StandardCharsets.UTF_8));
        return data;
    }

    @Test
    public void tabsPageBetweenHeartRateRecordsAndSteps() {
        TestServer.signInWithWatch(context, "13900000641", "13800000102", "358000000000029");
        AppPreferences.setDevicePhone(context, "+8613800000102");
        // The store's columns: record id, time, file, watch, address.
        new EcgFileRepository(context).save(new EcgFile("1", "2026-01-05 08:00:00", "ecg-1.dat", "+8613800000102", "ecg-1.dat"));

        WecareHealthActivity activity = Robolectric.buildActivity(WecareHealthActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView records = activity.findViewById(R.id.recycle_view_heart_rate_list);
        assertEquals(1, records.getChildCount());
        assertEquals("2026-01-05 08:00:00", ((TextView) records.getChildAt(0).findViewById(R.id.tv_item_name_heart_rate)).getText().toString());
        assertNull(activity.findViewById(R.id.tw_total_step));

        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tl_wecare_health)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        TestServer.await(() -> "4321".equals(((TextView) activity.findViewById(R.id.tw_total_step)).getText().toString()));
        assertNull(activity.findViewById(R.id.recycle_view_heart_rate_list));

        tabs.getChildAt(0).performClick();
        assertNotNull(activity.findViewById(R.id.recycle_view_heart_rate_list));
    }
}
