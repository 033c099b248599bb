/*
 * Checks that MapController stops following the phone's location after the first fix that comes
 * once a watch position is shown. The map comes from a MapView after the main looper is idled, and
 * the location manager's shadow feeds a GPS fix.
 */
package net.solreren.wecare.service;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.solreren.wecare.bean.Position;

/** The Google map's controller on a screen that follows the phone's own location. */
@RunWith(RobolectricTestRunner.class)
public class MapControllerTest {

    @Test
    public void firstFixAfterTheWatchIsShownStopsTheTracking() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Grants fine location and enables GPS, so the controller can ask for location updates.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GoogleMap[] map = new GoogleMap[1];
        // The map is handed over asynchronously; idling the main looper below delivers it into
        // map[0].
        new MapView(activity, null).getMapAsync(ready -> map[0] = ready);
        shadowOf(Looper.getMainLooper()).idle();

        MapController controller = new MapController(activity, map[0], true);
        // Shows a watch position before any phone fix, which is the state this test is about.
        controller.showPosition(new Position(null, "+86A", "2025-01-15", 22.5, 114.0, "2025-01-15 10:00:00", 1, 80));
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.6);
        fix.setLongitude(114.1);
        // Gives the fix the current time, so it is a recent reading.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        // A null apiClient means the controller has dropped its location tracking.
        assertNull(controller.apiClient);
    }
}
