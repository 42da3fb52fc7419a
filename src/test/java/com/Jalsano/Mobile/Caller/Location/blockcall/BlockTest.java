/*
 * Tests BlockActivity's list and the call blocking it drives, with TelecomManager.endCall shadowed
 * to count calls only. block types a number, taps add and returns the list. ring sends a
 * phone-state broadcast and runs the main looper so receivers handle it before the next assertion.
 * The first test adds, removes and reloads entries; the second rings from a blocked number and
 * from others.
 */
package com.Jalsano.Mobile.Caller.Location.blockcall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.ListView;

import com.Jalsano.Mobile.Caller.Location.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = BlockTest.CountingTelecom.class)
public class BlockTest {

    @Implements(TelecomManager.class)
    public static class CountingTelecom {
        /**
         * Static, so it is shared across tests; the blocking test resets it to 0 before counting.
         */
        static int ended;

        @Implementation
        protected boolean endCall() {
            ended++;
            return true;
        }
    }

    private static ListView block(BlockActivity activity, String no) {
        ((EditText) activity.findViewById(R.id.block_no)).setText(no);
        activity.findViewById(R.id.block_add).performClick();
        return activity.findViewById(R.id.block_list);
    }

    private static void ring(String state, String no) {
        Intent intent = new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, no);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        // sendBroadcast only queues delivery; idle runs it so the count is current.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void numbersAreAddedRemovedAndKept() {
        BlockActivity activity = Robolectric.buildActivity(BlockActivity.class).setup().get();
        block(activity, "5550100");
        // A blank entry adds nothing: the list ends with two numbers, newest first, and the input
        // field is cleared.
        block(activity, "   ");
        ListView list = block(activity, "+91 98101 23456");
        assertEquals("", ((EditText) activity.findViewById(R.id.block_no)).getText().toString());
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("+91 98101 23456", list.getAdapter().getItem(0));
        assertEquals("5550100", list.getAdapter().getItem(1));

        // Clicking position 0 removes the newest entry, leaving 5550100.
        list.performItemClick(null, 0, 0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5550100", list.getAdapter().getItem(0));

        // A fresh screen still lists 5550100, so the list outlives the activity.
        BlockActivity again = Robolectric.buildActivity(BlockActivity.class).setup().get();
        ListView kept = again.findViewById(R.id.block_list);
        assertEquals(1, kept.getAdapter().getCount());
        assertEquals("5550100", kept.getAdapter().getItem(0));
    }

    @Test
    public void ringingFromBlockedNumberEndsCall() {
        CountingTelecom.ended = 0;
        block(Robolectric.buildActivity(BlockActivity.class).setup().get(), "+91 98101 23456");

        // An idle state and a number one digit off both leave the count at 0. Only a ring from the
        // blocked number ends the call, even written without +91 and spaces.
        ring(TelephonyManager.EXTRA_STATE_IDLE, "9810123456");
        ring(TelephonyManager.EXTRA_STATE_RINGING, "9810123457");
        assertEquals(0, CountingTelecom.ended);
        ring(TelephonyManager.EXTRA_STATE_RINGING, "9810123456");
        assertEquals(1, CountingTelecom.ended);
    }
}
