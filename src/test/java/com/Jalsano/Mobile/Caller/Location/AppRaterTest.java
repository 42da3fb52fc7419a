/*
 * Robolectric tests of AppRater's prompts. Each test starts an InfoActivity as the host, calls a
 * launch hook and presses the dialog's negative button. It then checks the store intent, the
 * launch_count preference and, for the pro prompt, a delayed follow-up dialog.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {

    @Test
    public void ratePromptOpensStoreAndCountsEachPrompt() {
        Activity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();

        // One call to app_launched3 both raises launch_count from 0 to 1 and shows the prompt;
        // Robolectric gives each test fresh preferences.
        AppRater.app_launched3(activity);
        assertEquals(1, activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE).getLong("launch_count", 0));
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent rate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.Jalsano.Mobile.Caller.Location", rate.getDataString());

        // A second call shows a new prompt and counts again, reaching 2.
        AppRater.app_launched3(activity);
        assertEquals(2, activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE).getLong("launch_count", 0));

        // no store app: the tap only closes the prompt
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        AlertDialog prompt = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The handler must absorb the missing-activity failure and still dismiss the dialog.
        assertFalse(prompt.isShowing());
    }

    @Test
    public void proPromptOpensStoreThenOffersInstallWithoutFreezing() {
        Activity activity = Robolectric.buildActivity(InfoActivity.class).setup().get();

        AppRater.app_launched(activity);
        long start = System.currentTimeMillis();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The click handler must not block the main thread: it returns within a second even though
        // a follow-up comes later.
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertEquals("market://details?id=com.Jalsano.Mobile.Caller.Location",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());

        // Advancing the looper by 3 seconds releases the delayed install offer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("Thanks, Press Install to get the Pro version for FREE!.",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // The delayed offer counts as a prompt too, so one app_launched call ends with
        // launch_count at 2.
        assertEquals(2, activity.getSharedPreferences("rate_app", Context.MODE_PRIVATE).getLong("launch_count", 0));
    }
}
