/*
 * Creates a fence on the AMap screen from start to finish. The watch reports a position, the user
 * signs in, and the phone's GPS location is simulated. The screen, opened as for a new fence,
 * centres on the phone and fills the address through StreetGeocoder. The radius bar and the naming
 * dialog set the rest, MapProbe reads the circle drawn on the map, and the toolbar save sends it
 * to the server. A reload then fills CircleRepository, whose single entry must match what was
 * drawn. watchReports, position, signIn and WATCH come from MapScreens.
 */
package net.solreren.wecare.activity;

import static net.solreren.wecare.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.internal.MapProbe;

import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.Circle;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.CircleRepository;

/** A new fence on AMap: placed where the phone is, sized, named, saved on the server and listed from there. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FenceAMapActivityTest.StreetGeocoder.class)
public class FenceAMapActivityTest extends MapScreens {
    /**
     * Set by the reload callback; the test waits until it turns true.
     */
    private boolean reloaded;

    /** The phone's geocoder knows every place as one street. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        @Implementation
        protected static boolean isPresent() {
            // Reporting a geocoder as present lets the screen go on to call getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Every call returns this one address, whatever the coordinates or maxResults.
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "1 School Road");
            return List.of(address);
        }
    }

    @Test
    public void savedFenceComesBackInTheList() throws Exception {
        watchReports(position(114.0579, 22.5431, "2025-01-15 08:00:00", 0, 90));
        signIn("13900000923");
        // With fine location granted, the GPS provider enabled and a location simulated, the fence
        // is centred at 22.54, 114.05 rather than at the point the watch reported.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = context.getSystemService(LocationManager.class);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5400);
        here.setLongitude(114.0500);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);

        // As the fence list's add button opens it: a new fence, under the phone's position.
        Intent add = new Intent(context, FenceAMapActivity.class).putExtra("position", -1);
        FenceAMapActivity fence = Robolectric.buildActivity(FenceAMapActivity.class, add).setup().get();
        TextView address = (TextView) fence.findViewById(R.id.txt_fence_name);
        // The address arrives only once the location has been geocoded, which can be after setup,
        // so the test waits for it.
        await(() -> "1 School Road".equals(address.getText().toString()));
        ((SeekBar) fence.findViewById(R.id.seekbar_fence_radius)).setProgress(4);
        fence.findViewById(R.id.btn_fence_search_address).performClick();
        AlertDialog naming = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.ed_fence_name)).setText("School");
        naming.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Each entry of MapProbe.circles holds latitude, longitude and radius; the 1e-9 tolerance
        // absorbs floating-point rounding.
        assertArrayEquals(new double[] {22.54, 114.05, 700}, MapProbe.circles(fence.findViewById(R.id.map_fence)).get(0),
                1e-9);

        ((Toolbar) fence.findViewById(R.id.main_tool_bar2)).getMenu().performIdentifierAction(R.id.menu_save, 0);
        // The screen finishes only after the save reply has arrived.
        await(fence::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(fence).getResultCode());
        // Position -1 marks the result as a new fence, for the list to append.
        assertEquals(-1, shadowOf(fence).getResultIntent().getIntExtra("position", 0));

        // What the server keeps: the fences a reload brings, which the fence list shows.
        ServerApiClient.getInstance(context).reloadDevice(context, (ok, text) -> reloaded = true);
        await(() -> reloaded);
        // Stored fences are keyed by the watch number with "+86" in front.
        List<?> fences = new CircleRepository(context).findByDevicePhone("+86" + WATCH);
        assertEquals(1, fences.size());
        Circle saved = (Circle) fences.get(0);
        assertArrayEquals(new double[] {22.54, 114.05, 700},
                new double[] {saved.getLatitude(), saved.getLongitude(), saved.getRadius()}, 1e-9);
        assertEquals("School", saved.getName());
        // The stored address is the geocoder's line, not the name typed into the dialog.
        assertEquals("1 School Road", saved.getAddress());
    }
}
