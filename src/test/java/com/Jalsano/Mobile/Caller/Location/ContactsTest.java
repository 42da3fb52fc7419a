/*
 * Robolectric tests of ContactActivity. DeviceRows serves four contacts, one of them without a
 * number, and the activity loads them off the main thread. The tests check the list's contents and
 * order, that every cursor gets closed, filtering by name through the search callback, and the
 * call and track actions of the dialog that a tap opens.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.Contacts;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    private ContactActivity activity;
    private ListView list;
    private DeviceRows rows;

    @Before
    public void setUp() throws Exception {
        // ContactActivity keeps statics across tests; resetting them stops an earlier tap or
        // loaded contact from leaking in.
        HostSettings.clear();
        ContactActivity.actionFromContact = false;
        ContactActivity.numContact = null;
        ContactActivity.contact = null;
        // Under the com.android.contacts authority, the last path segments of Contacts.CONTENT_URI
        // and Phone.CONTENT_URI, contacts and phones, select DeviceRows' two tables.
        rows = Robolectric.setupContentProvider(DeviceRows.class, "com.android.contacts");
        addContact(rows, 1, "Bob", "555 0200");
        addContact(rows, 2, "Anna", "+1 555-0100");
        // Zed has HAS_PHONE_NUMBER set to 0 and no phone row, so he must not be listed.
        addContact(rows, 3, "Zed", null);
        addContact(rows, 4, "Brian", "+44 20-7946 0958");
        activity = Robolectric.buildActivity(ContactActivity.class).setup().get();
        list = activity.list;
        // The adapter is set only after a background load, so the test polls while running the
        // main looper.
        Await.until(() -> list.getAdapter() != null, 5000);
    }

    private static void addContact(DeviceRows rows, int id, String name, String number) {
        ContentValues contact = new ContentValues();
        contact.put(Contacts._ID, id);
        contact.put(Contacts.DISPLAY_NAME, name);
        contact.put(Contacts.HAS_PHONE_NUMBER, number == null ? 0 : 1);
        rows.insert(Contacts.CONTENT_URI, contact);
        if (number != null) {
            ContentValues phone = new ContentValues();
            phone.put(Phone.CONTACT_ID, id);
            phone.put(Phone.NUMBER, number);
            rows.insert(Phone.CONTENT_URI, phone);
        }
    }

    private String rowText(int position) {
        TextView name = list.getAdapter().getView(position, null, list).findViewById(R.id.name);
        return name.getText().toString();
    }

    /**
     * Filtering finishes asynchronously, so the wait ends once the adapter holds the expected
     * number of rows.
     */
    private void search(String text, int expectedRows) throws Exception {
        activity.onQueryTextChange(text);
        Await.until(() -> list.getAdapter().getCount() == expectedRows, 5000);
    }

    @Test
    public void listsContactsWithNumbersAndFiltersByName() throws Exception {
        assertEquals(3, list.getAdapter().getCount());
        // Rows keep the provider's insertion order (Bob before Anna) rather than alphabetical
        // order, and each shows the name and number on two lines.
        assertEquals("Bob\n555 0200", rowText(0));
        assertEquals("Anna\n+1 555-0100", rowText(1));
        assertEquals("Brian\n+44 20-7946 0958", rowText(2));
        // Every cursor DeviceRows handed out must be closed by this point.
        for (Cursor cursor : rows.served) {
            assertTrue(cursor.isClosed());
        }
        // writeObject throws NotSerializableException if a contact cannot be serialized.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(activity.contactList.get(0)); // as an extra
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(list.getHeight() > 0);
        assertEquals(3, list.getChildCount());

        // "AN" matches case-insensitively anywhere in a name: it finds Anna and Brian, but not
        // Bob.
        search("AN", 2);
        assertEquals("Anna\n+1 555-0100", rowText(0));
        assertEquals("Brian\n+44 20-7946 0958", rowText(1));

        // An empty query restores all three rows in their first order.
        search("", 3);
        assertEquals("Bob\n555 0200", rowText(0));
    }

    @Test
    public void tappedContactIsTrackedOrCalled() throws Exception {
        search("an", 2);
        // position 1 of the narrowed list is Brian (in the full list it would be Anna)
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.dialog_call).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent carries the number exactly as stored, spaces and plus sign included.
        assertEquals("tel:+44 20-7946 0958", call.getDataString());

        dialog.findViewById(R.id.dialog_track).performClick();
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), track.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, track).setup().get();
        // Tracking hands the number to MainActivity with everything but digits removed, so "+44
        // 20-7946 0958" becomes "442079460958".
        assertEquals("442079460958", ((EditText) main.findViewById(R.id.mobile_no)).getText().toString());
    }
}
