/*
 * Plays back one day's track. Five positions over three days are written to the file, the date
 * picker in the toolbar menu chooses the middle day, and the screen loads that day. Markers appear
 * first, and the polyline only after the fab is tapped, with the marker moved to the day's last
 * point. The play button then walks the marker from the first point to the last, one step on the
 * next looper run and one per second after, and sets the button's tag to false when playback is
 * done.
 */
package net.solreren.wecare.activity;

import static net.solreren.wecare.TestServer.await;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import com.google.android.gms.internal.MapProbe;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import net.solreren.wecare.R;

/** Track playback on AMap: the chosen day's positions as a polyline, and the marker walking along them. */
@RunWith(RobolectricTestRunner.class)
public class TrackAMapActivityTest extends MapScreens {
    @Test
    public void drawsTheChosenDayAndPlaysItBack() throws Exception {
        // Only the three middle positions fall on the chosen day, and the positions before and
        // after them test both ends of the day filter.
        watchReports(position(114.0579, 22.5431, "2025-01-14 18:00:00", 0, 95),
                position(114.0612, 22.5460, "2025-01-15 08:00:00", 1, 90),
                position(114.0655, 22.5502, "2025-01-15 08:30:00", 2, 85),
                position(114.0700, 22.5550, "2025-01-15 09:00:00", 0, 80),
                position(114.0800, 22.5600, "2025-01-16 07:00:00", 1, 70));
        signIn("13900000922");
        TrackAMapActivity screen = Robolectric.buildActivity(TrackAMapActivity.class).setup().get();
        View map = screen.findViewById(R.id.map_view);

        Menu menu = ((Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months start at 0, so month 0 is January.
        picker.updateDate(2025, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The day's positions come back from the server on another thread, so the number of
        // markers is awaited.
        await(() -> MapProbe.markers(map).size() == 4);

        double[][] day = {{22.5460, 114.0612}, {22.5502, 114.0655}, {22.5550, 114.0700}};
        // No polyline is drawn until the fab is tapped.
        assertEquals(List.of(), MapProbe.polylines(map));
        screen.findViewById(R.id.fab).performClick();
        assertArrayEquals(day, MapProbe.polylines(map).get(0).toArray(new double[0][]));
        // After the polyline is drawn, the last marker is at the day's last point and the time
        // shown is that point's time.
        assertArrayEquals(day[2], last(MapProbe.markers(map)), 1e-9);
        assertEquals("2025-01-15 09:00:00", ((TextView) screen.findViewById(R.id.text_time)).getText().toString());

        screen.findViewById(R.id.btn_play).performClick();
        // The tap moves the marker to the first point straight away.
        assertArrayEquals(day[0], last(MapProbe.markers(map)), 1e-9);
        // A plain idle runs only the tasks that are due now, which step the marker to the second
        // point; the third point follows after one more second.
        shadowOf(Looper.getMainLooper()).idle();
        assertArrayEquals(day[1], last(MapProbe.markers(map)), 1e-9);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertArrayEquals(day[2], last(MapProbe.markers(map)), 1e-9);
        assertEquals("2025-01-15 09:00:00", ((TextView) screen.findViewById(R.id.text_time)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second after the last point, playback has ended and the button's tag is false.
        assertEquals(false, screen.findViewById(R.id.btn_play).getTag());
    }
}
