/*
 * Checks the settings list for watches of different types. A Device of the given type is saved in
 * the local store and made current in preferences before the screen is built, so the screen
 * chooses its rows from that type. One test clicks every row and checks which activity it starts;
 * the other checks that a type-501 watch has one row fewer.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.solreren.wecare.R;
import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bitmap.AppPreferences;
import net.solreren.wecare.service.DeviceManager;

@RunWith(RobolectricTestRunner.class)
public class DeviceSettingActivityTest {

    /**
     * The Robolectric application, used by the device store, the preferences and the string
     * lookups alike.
     */
    private final App app = (App) RuntimeEnvironment.getApplication();
    /**
     * Set by openSettingsOfWatchType so the tests can read the activities started from it.
     */
    private DeviceSettingActivity activity;

    private ListView openSettingsOfWatchType(String type) {
        Device watch = new Device();
        watch.setDevicePhone("+8613800000102");
        watch.setType(type);
        new DeviceManager(app).saveDevice(watch);
        AppPreferences.setDevicePhone(app, "+8613800000102");
        activity = Robolectric.buildActivity(DeviceSettingActivity.class).setup().get();
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.lv_device_setting_activity);
    }

    @Test
    public void eachRowOpensTheScreenItNames() {
        ListView rows = openSettingsOfWatchType("203");
        // Each pair holds a row's title and the activity that row must start, in list order.
        Object[][] screens = {{R.string.menu_device_info, DeviceInfoActivity.class}, {R.string.menu_alarm, AlarmActivity.class},
                {R.string.menu_lesson, ClassTimeActivity.class}, {R.string.menu_care, CareTimeActivity.class},
                {R.string.change_watch, ChangeBindActivity.class}, {R.string.unbind, ReleaseBindActivity.class}};
        assertEquals(screens.length, rows.getCount());
        for (int i = 0; i < screens.length; i++) {
            assertEquals(app.getString((Integer) screens[i][0]), ((TextView) rows.getChildAt(i)).getText().toString());
            // Rows are clicked in order, and the next started activity is taken after each click,
            // so every click is matched with its own intent.
            rows.performItemClick(rows.getChildAt(i), i, i);
            assertEquals(((Class<?>) screens[i][1]).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void aWatchOfType501HasNoCareTime() {
        ListView rows = openSettingsOfWatchType("501");
        // Five rows instead of six, with change_watch at index 3 instead of 4, shows that a row
        // before it was dropped, the care-time row by the test's name.
        assertEquals(5, rows.getCount());
        assertEquals(app.getString(R.string.change_watch), ((TextView) rows.getChildAt(3)).getText().toString());
    }
}
