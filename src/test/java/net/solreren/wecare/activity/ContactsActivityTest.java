/*
 * Exercises the watch's contacts screen: the add and edit dialog, swipe-to-delete with
 * confirmation, the add button's limit, checks made before any request, and the permission
 * callback. add and save fill the dialog's fields and press its toolbar item, then wait for the
 * loading dialog when a request was made. row and rowText idle the main looper so the RecyclerView
 * has laid out before it is read. reloaded fetches the device from the server again and searches
 * the local DeviceManager store, so the assertions check what the server kept rather than what the
 * screen holds.
 */
package net.solreren.wecare.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static net.solreren.wecare.TestServer.await;

import android.app.AlertDialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import net.solreren.wecare.R;
import net.solreren.wecare.bean.PhoneBook;
import net.solreren.wecare.callback2.ServerApiClient;
import net.solreren.wecare.service.DeviceManager;

/** The watch's contacts: added, edited and deleted on the stand-in server, and the limit of the list. */
@RunWith(RobolectricTestRunner.class)
public class ContactsActivityTest extends ScreenTest {

    /**
     * This is the watch number with its +86 prefix, the form the phone-book store is keyed by;
     * open drops the first three characters before passing it on.
     */
    private static final String WATCH = "+8613800000201";

    @Test
    public void addedContactIsListedAndStoredWithItsFields() {
        ContactsActivity screen = open("13900000201", WATCH, "358000000000101");

        add(screen, "13700000001", "Grandma", "12", "Tommy");
        int row = screen.contacts.size() - 1; // the other tests of this watch may have added theirs before

        assertEquals("Grandma", rowText(screen, row, R.id.doctor_name));
        // The number is typed without a prefix, but the list shows it with +86 in front.
        assertEquals("+8613700000001", rowText(screen, row, R.id.doctor_number));
        PhoneBook stored = reloaded("+8613700000001");
        assertEquals("Grandma", stored.getRelation());
        assertEquals("12", stored.getShortNumber());
        assertEquals("Tommy", stored.getDeviceName());
    }

    @Test
    public void editedContactOpensWithItsFieldsAndKeepsTheChange() {
        ContactsActivity screen = open("13900000201", WATCH, "358000000000101");
        add(screen, "13700000002", "Grandpa", "13", "Tom");
        int row = screen.contacts.size() - 1;

        row(screen, row).performClick();
        assertEquals("13700000002", field(screen, R.id.editText_deviceNumber).getText().toString());
        assertEquals("Grandpa", field(screen, R.id.editText_deviceName).getText().toString());
        assertEquals("13", field(screen, R.id.editText_shortnumber).getText().toString());
        assertEquals("Tom", field(screen, R.id.editText_note).getText().toString());
        Editable name = field(screen, R.id.editText_deviceName).getText();
        // replace(0, 7, ...) swaps exactly the seven letters of "Grandpa" for sixteen; the
        // equality check shows the field kept all sixteen rather than cutting them short.
        name.replace(0, 7, "Grandfather Tom!"); // the name selected and typed over with 16 letters, the most it takes
        assertEquals("Grandfather Tom!", name.toString());
        // The final name is set outright, so the saved value does not depend on the typed-over
        // text.
        field(screen, R.id.editText_deviceName).setText("Grandad");
        save(screen);

        assertEquals("Grandad", rowText(screen, row, R.id.doctor_name));
        assertEquals("Grandad", reloaded("+8613700000002").getRelation());
    }

    @Test
    public void swipedContactIsDeletedOnceConfirmed() {
        ContactsActivity screen = open("13900000201", WATCH, "358000000000101");
        add(screen, "13700000003", "Aunt", "14", "Tom");
        int count = screen.contacts.size();

        // The newest contact is at count - 1. Swiping it left opens the confirmation dialog, whose
        // positive button starts the delete.
        swipeLeft(screen.findViewById(R.id.rclv_contact_list), row(screen, count - 1));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work the click posted to the main looper before the test waits on the
        // loading dialog.
        shadowOf(Looper.getMainLooper()).idle();
        await(() -> !screen.loadingDialog.isShowing());

        assertEquals(count - 1, screen.adapter.getItemCount());
        // reloaded returns null once the server's phone book no longer holds the number.
        assertNull(reloaded("+8613700000003"));
    }

    /** A watch of type 202 takes five numbers, its administrator's own among them (others take twenty). */
    @Test
    public void addButtonGoesAtTheLimitOfTheWatch() {
        ContactsActivity screen = open("13900000202", "+8613800000202", "358000000000102");
        View addButton = screen.findViewById(R.id.fabContact);

        // Each pass checks that the button is visible before adding. The four adds, together with
        // the administrator's own number, fill the five places, so the button must be gone
        // afterwards.
        for (int i = 1; i <= 4; i++) {
            assertEquals(View.VISIBLE, addButton.getVisibility());
            // The numbers run from 13700000101 to 13700000104 and the short numbers from 21 to 24.
            add(screen, "1370000010" + i, "Friend " + i, "2" + i, "");
        }

        assertEquals(View.GONE, addButton.getVisibility());
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() {
        ContactsActivity screen = open("13900000201", WATCH, "358000000000101");
        screen.findViewById(R.id.fabContact).performClick();
        field(screen, R.id.editText_deviceNumber).setText("13700000009");
        field(screen, R.id.editText_deviceName).setText("Uncle");

        save(screen);

        // Only the short number was left empty, so the error must sit on that field.
        assertEquals(screen.getString(R.string.fail_deviceAliasShortNumber_null),
                field(screen, R.id.editText_shortnumber).getError().toString());
        // A null loadingDialog shows that no request was started; this is also why save checks for
        // null before waiting.
        assertNull(screen.loadingDialog);
    }

    @Test
    public void anInterruptedSmsPermissionRequestCountsAsADenial() {
        ContactsActivity screen = open("13900000201", WATCH, "358000000000101");

        // Request code 1 with empty permission and result arrays has no grant in it, and the
        // screen must still answer with the "Permission deny" toast.
        screen.onRequestPermissionsResult(1, new String[0], new int[0]);

        assertEquals("Permission deny", ShadowToast.getTextOfLatestToast());
    }

    private ContactsActivity open(String user, String watch, String imei) {
        // substring(3) removes the "+86" of the stored form.
        return open(user, watch.substring(3), imei, R.id.contacts_btn, ContactsActivity.class);
    }

    private static void add(ContactsActivity screen, String phone, String name, String shortNumber, String note) {
        screen.findViewById(R.id.fabContact).performClick();
        field(screen, R.id.editText_deviceNumber).setText(phone);
        field(screen, R.id.editText_deviceName).setText(name);
        field(screen, R.id.editText_shortnumber).setText(shortNumber);
        field(screen, R.id.editText_note).setText(note);
        save(screen);
    }

    /** The dialog's toolbar item, then the server's reply. */
    private static void save(ContactsActivity screen) {
        Toolbar toolbar = (Toolbar) screen.dialog.findViewById(R.id.toolbar);
        // The save action is the first item of the dialog toolbar's menu, and it is invoked by its
        // id just as a tap would invoke it.
        toolbar.getMenu().performIdentifierAction(toolbar.getMenu().getItem(0).getItemId(), 0);
        // When the input is refused, no loading dialog exists, and waiting on it would throw a
        // NullPointerException inside the lambda.
        if (screen.loadingDialog != null) {
            await(() -> !screen.loadingDialog.isShowing());
        }
    }

    private static EditText field(ContactsActivity screen, int id) {
        return (EditText) screen.dialog.findViewById(id);
    }

    private static View row(ContactsActivity screen, int position) {
        // Idling first lets the adapter bind the rows it has just been given. getChildAt takes an
        // index among the laid-out children, which equals the adapter position only while the list
        // sits at its top.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.rclv_contact_list);
        return list.getChildAt(position);
    }

    private static String rowText(ContactsActivity screen, int position, int id) {
        return ((TextView) row(screen, position).findViewById(id)).getText().toString();
    }

    /** The watch's phone book as the server now gives it, the entry of this number in it. */
    private PhoneBook reloaded(String number) {
        // A one-element Boolean array lets the lambda record the reply. null means no reply yet,
        // so the wait ends on success or failure alike.
        Boolean[] done = new Boolean[1];
        ServerApiClient.getInstance(context).reloadDevice(context, (ok, text) -> done[0] = ok);
        await(() -> done[0] != null);
        // The local store is read only after the reload has answered, so it reflects the server's
        // list; the untyped result is cast to an Iterable of PhoneBook.
        for (PhoneBook book : (Iterable<PhoneBook>) new DeviceManager(context).findPhoneBooksByDevice(WATCH)) {
            if (book.getMemberPhone().equals(number)) {
                return book;
            }
        }
        // Reached when the watch's book has no entry with that member phone.
        return null;
    }
}
