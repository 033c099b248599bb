/*
 * Follows remind messages from the server to the list screen. The user signs in and the main
 * screen starts the background service, which the test creates from the main screen's intent and
 * runs until the message store holds the watch's two reminds. The service is then destroyed, the
 * reminder button opens the list, and the rows are checked newest first, each with its day and
 * month.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static net.solreren.wecare.TestServer.await;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import net.solreren.wecare.R;
import net.solreren.wecare.TestServer;
import net.solreren.wecare.service.ConnectionService;
import net.solreren.wecare.service.MessageService;

/** The watch's remind messages, fetched by the background poll and listed by day. */
@RunWith(RobolectricTestRunner.class)
public class RemindMessageActivityTest extends ScreenTest {

    @Test
    public void remindMessagesAreListedNewestFirstUnderTheirDay() {
        TestServer.signInWithWatch(context, "13900000206", "13800000206", "358000000000106");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric does not run a started service on its own, so the service is built from the
        // intent the main screen started and then created.
        ServiceController<ConnectionService> poll =
                Robolectric.buildService(ConnectionService.class, shadowOf(main).getNextStartedService()).create();
        // The poll fills the store on another thread, so the count is awaited, and the store is
        // keyed by the watch's number with +86.
        await(() -> new MessageService(context).findMessages("+8613800000206").size() == 2);
        // Destroying the service stops the poll before the list is read.
        poll.destroy();

        main.findViewById(R.id.reminder_btn).performClick();
        RemindMessageActivity screen =
                Robolectric.buildActivity(RemindMessageActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // Idling runs the posted work, so the list has laid out its rows before getChildAt reads
        // them.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.remindMessageRecycleView);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Arrived Home", text(list.getChildAt(0), R.id.remind_content_text));
        // The date column shows the day, then the month.
        assertEquals("15/01", text(list.getChildAt(0), R.id.remind_date_text));
        assertEquals("Left School", text(list.getChildAt(1), R.id.remind_content_text));
        assertEquals("14/01", text(list.getChildAt(1), R.id.remind_date_text));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
