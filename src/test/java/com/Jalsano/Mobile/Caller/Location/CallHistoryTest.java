/*
 * Robolectric test of CallHistoryActivity against the in-memory DeviceRows call log. Four calls
 * are inserted out of date order. The list must show them newest first, each with a name or its
 * number, the call date and an icon chosen by call type, and tapping an icon must start a call.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.provider.CallLog.Calls;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CallHistoryTest {

    private DeviceRows rows;

    @Before
    public void setUp() {
        // Static downloaded settings left by other tests would otherwise leak into this one.
        HostSettings.clear();
        // Registered under the call_log authority, so Calls.CONTENT_URI reaches DeviceRows, and
        // its last segment, calls, selects the table.
        rows = Robolectric.setupContentProvider(DeviceRows.class, "call_log");
    }

    private void addCall(String number, String name, int type, long date) {
        ContentValues call = new ContentValues();
        call.put(Calls.NUMBER, number);
        call.put(Calls.CACHED_NAME, name);
        call.put(Calls.TYPE, type);
        call.put(Calls.DATE, date);
        call.put(Calls.DURATION, 30);
        rows.insert(Calls.CONTENT_URI, call);
    }

    @Test
    public void listsCallsNewestFirstWithTypeIconsAndCallsBack() {
        // Dates go in out of order (1, 4, 3 and 2 million ms), so only a sort by date gives the
        // expected order.
        addCall("5550001", "Ann", Calls.OUTGOING_TYPE, 1000000L);
        addCall("5550002", null, Calls.INCOMING_TYPE, 4000000L);
        addCall("5550003", "Cy", Calls.MISSED_TYPE, 3000000L);
        addCall("5550004", "Di", Calls.REJECTED_TYPE, 2000000L);
        ListView list = Robolectric.buildActivity(CallHistoryActivity.class).setup().get().listView;

        // The incoming call has no cached name, so its row shows the number instead.
        String[] names = {"5550002", "Cy", "Di", "Ann"};
        long[] dates = {4000000L, 3000000L, 2000000L, 1000000L};
        // A rejected call gets no icon, which means its status view has no background.
        Integer[] icons = {R.drawable.incoming_call, R.drawable.missed_call, null, R.drawable.outgoing_call};
        assertEquals(4, list.getAdapter().getCount());
        // Lets layout run so the list's measured height and its child views exist.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(list.getHeight() > 0);
        assertEquals(4, list.getChildCount());
        for (int i = 0; i < 4; i++) {
            View row = list.getAdapter().getView(i, null, list);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.name)).getText().toString());
            // The date column is Date.toString of the stored milliseconds, in the JVM's default
            // time zone.
            assertEquals(new Date(dates[i]).toString(), ((TextView) row.findViewById(R.id.no)).getText().toString());
            View icon = row.findViewById(R.id.status_icon);
            if (icons[i] == null) {
                assertNull(icon.getBackground());
            } else {
                assertEquals((int) icons[i], shadowOf(icon.getBackground()).getCreatedFromResId());
            }
        }

        // Row 0 is the newest call, 5550002, so tapping its icon starts ACTION_CALL to
        // tel:5550002.
        list.getAdapter().getView(0, null, list).findViewById(R.id.status_icon).performClick();
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:5550002", call.getDataString());
    }
}
