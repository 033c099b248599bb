/*
 * Runs the service-layer stores against the app's own database. DeviceManager keeps a device list
 * for each user. PositionService replaces a day's positions: today on every save, a past day only
 * once, tracked by a status row. CircleRepository keeps fences by their server id. The helpers
 * build entities with the fields each store reads, and turn results back into sorted or ordered
 * lists to compare.
 */
package net.solreren.wecare.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import net.solreren.wecare.app.App;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.bean.Device;
import net.solreren.wecare.bean.Position;
import net.solreren.wecare.bean.PositionStatus;
import net.solreren.wecare.bitmap.AppUtils;

/** The stores of service/ on the app's own database. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    /**
     * The application context, whose DAO session all the stores share.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void loginDeviceListIsKeptPerUserAndReplacesTheLastOne() {
        DeviceManager devices = new DeviceManager(context);
        // The links map each watch phone to its IMEI, the user's relation to it and a name.
        devices.saveUserDevices("+861", Arrays.asList(device("+86A"), device("+86B")), links("+86A", "+86B"));
        devices.saveUserDevices("+862", Arrays.asList(device("+86C")), links("+86C"));
        assertEquals(Arrays.asList("+86A", "+86B"), phones(devices.findDevicesByUser("+861")));
        assertEquals(Arrays.asList("+86C"), phones(devices.findDevicesByUser("+862")));
        // Saving the device list also records each watch's IMEI against its phone.
        assertEquals("imei+86B", new PhoneImeiRepository(context).getImeiByPhone("+86B"));
        assertEquals("callme+86B", devices.findUserToDevice("+861", "+86B").getRelation());

        // The next login of +861 reports B only: A is unlinked, C stays with +862.
        devices.saveUserDevices("+861", Arrays.asList(device("+86B")), links("+86B"));
        // Saving +861 again with B only unlinks A from +861; C stays linked to +862.
        assertEquals(Arrays.asList("+86B"), phones(devices.findDevicesByUser("+861")));
        assertEquals(Arrays.asList("+86C"), phones(devices.findDevicesByUser("+862")));
    }

    @Test
    public void savingADayReplacesOnlyThatDayAndAPastDayOnlyOnce() {
        PositionService positions = new PositionService(context);
        // Today's date in the app's own format; only the date part before the space is kept.
        String today = AppUtils.formatDateTime(System.currentTimeMillis()).split(" ")[0];
        String past = "2015-11-27";
        positions.savePositions(Arrays.asList(position(past, "08:00")), "+86A", past);
        positions.savePositions(Arrays.asList(position(today, "09:00"), position(today, "10:00")), "+86A", today);
        positions.savePositions(Arrays.asList(position(today, "11:00")), "+86A", today);
        positions.savePositions(Arrays.asList(position(past, "12:00")), "+86A", past);

        // A second save of today replaces the first, so only 11:00 is left.
        assertEquals(Arrays.asList(today + " 11:00"), times(positions.findPositions("+86A", today)));
        // A past day saved twice keeps its first save, so 08:00 stays and 12:00 is dropped.
        assertEquals(Arrays.asList(past + " 08:00"), times(positions.findPositions("+86A", past)));
        assertEquals(1, positions.getStatusCount("+86A", past));
        // The past day has one status row and today none, so today stays open to later saves.
        assertEquals(0, positions.getStatusCount("+86A", today));
    }

    @Test
    public void devicesReportedForNoSignedUpPhoneAreStored() {
        DeviceManager devices = new DeviceManager(context);
        // Saving with no user still stores the devices themselves.
        devices.saveUserDevices(null, Arrays.asList(device("+86D")), links("+86D"));
        assertEquals("+86D", devices.findDeviceByPhone("+86D").getDevicePhone());
    }

    @Test
    public void aDayStoredWhileItWasTodayIsReplacedWhenSavedAsAPastDay() {
        PositionService positions = new PositionService(context);
        String day = "2015-11-28";
        // What saving that day's positions so far left on that day: the day open, and its positions.
        ((App) context).getDaoSession().getPositionStatusDao().insert(new PositionStatus(null, "+86A", day, 0));
        ((App) context).getDaoSession().getPositionDao().insert(position(day, "08:00"));
        // Saving the day as past replaces what was there: 08:00 is not duplicated, and the day
        // gets its status.
        positions.savePositions(Arrays.asList(position(day, "08:00"), position(day, "12:00")), "+86A", day);

        assertEquals(Arrays.asList(day + " 08:00", day + " 12:00"), times(positions.findPositions("+86A", day)));
        assertEquals(1, positions.getStatusCount("+86A", day));
    }

    @Test
    public void fencesAreReplacedAndDeletedByServerId() {
        CircleRepository fences = new CircleRepository(context);
        fences.replaceAll(Arrays.asList(circle(11L, "+86A"), circle(12L, "+86A"), circle(13L, "+86B")));
        // Deleting an id that no fence has, as 99 does below, changes nothing.
        fences.deleteById(11L);
        fences.deleteById(99L);
        assertEquals(Arrays.asList(12L), serverIds(fences.findByDevicePhone("+86A")));

        // replaceAll drops every stored fence, including those of +86B, before saving the new
        // list.
        fences.replaceAll(Arrays.asList(circle(14L, "+86A")));
        assertEquals(Arrays.asList(14L), serverIds(fences.findByDevicePhone("+86A")));
        assertEquals(0, fences.findByDevicePhone("+86B").size());
    }

    private static Device device(String phone) {
        Device device = new Device();
        device.setDevicePhone(phone);
        return device;
    }

    /**
     * For phone "+86B" this gives {"imei+86B", "callme+86B", "name+86B"}, which the assertions
     * above expect back.
     */
    private static Map<String, String[]> links(String... phones) {
        Map<String, String[]> links = new HashMap<String, String[]>();
        for (String phone : phones) {
            links.put(phone, new String[]{"imei" + phone, "callme" + phone, "name" + phone});
        }
        return links;
    }

    private static List<String> phones(List devices) {
        List<String> phones = new ArrayList<String>();
        for (Object device : devices) {
            phones.add(((Device) device).getDevicePhone());
        }
        // Sorted because the store's order is not relied on.
        phones.sort(null);
        return phones;
    }

    /** A position as ServerApiClient.parsePositions builds it: the day it was fetched for in date. */
    private static Position position(String day, String time) {
        return new Position(null, "+86A", day, 22.5, 114.0, day + " " + time, 1, 80);
    }

    private static List<String> times(List positions) {
        List<String> times = new ArrayList<String>();
        for (Object position : positions) {
            times.add(((Position) position).getTime());
        }
        return times;
    }

    private static Circle circle(long serverId, String phone) {
        // The local id is left null so the store assigns it; the server id is what the tests
        // compare.
        return new Circle(null, serverId, phone, 22.5, 114.0, "fence" + serverId, 200, "address");
    }

    private static List<Long> serverIds(List circles) {
        List<Long> ids = new ArrayList<Long>();
        for (Object circle : circles) {
            ids.add(((Circle) circle).getServerId());
        }
        return ids;
    }
}
