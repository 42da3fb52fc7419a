/*
 * Robolectric tests of MenuActivity, AdMe and WelcomSplash. Before each menu is built,
 * SplashActivity's static settings are set by hand. The tests check which screen each button
 * starts, the labels and prompt titles the settings select, the back action, rotation, the house
 * ad and the welcome screen closing itself.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalsano.Mobile.Caller.Location.blockcall.BlockActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    @Before
    public void reset() {
        // Clears the downloaded statics and the menu's two launch flags, all of which live for the
        // whole JVM.
        HostSettings.clear();
        MenuActivity.isFbLanch = false;
        MenuActivity.isADSLanch = false;
    }

    /**
     * Pops the next activity the application was asked to start, or returns null when there is
     * none.
     */
    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Clicks a view and returns the class of the screen it started; the click must start one.
     */
    private static String opened(Activity activity, int id) {
        activity.findViewById(id).performClick();
        return next().getComponent().getClassName();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the get-pro button and reads the title of the alert that appears.
     */
    private static String promptTitle(Activity activity) {
        activity.findViewById(R.id.img_getPro).performClick();
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /**
     * Each AppRater prompt increments this preference.
     */
    private static long launchCount() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("rate_app", Context.MODE_PRIVATE).getLong("launch_count", 0);
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        // With every setting at "0" the menu shows no welcome screen, plain labels and the info
        // screen.
        SplashActivity.link2 = "0";
        SplashActivity.link3 = "admob";
        SplashActivity.link4 = "0";
        SplashActivity.link5 = "0";
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).setup();
        Activity menu = controller.get();
        // Building the menu starts no activity when link2 is "0".
        assertNull(next());

        assertEquals(MainActivity.class.getName(), opened(menu, R.id.img_caller));
        assertEquals(ContactActivity.class.getName(), opened(menu, R.id.img_contact));
        assertEquals(CallHistoryActivity.class.getName(), opened(menu, R.id.img_recentCall));
        assertEquals(BlockActivity.class.getName(), opened(menu, R.id.img_blockCall));
        assertEquals(MoreappActivity2.class.getName(), opened(menu, R.id.img_more));
        assertEquals("info", text(menu, R.id.textRevmobOrInfo));
        assertEquals(InfoActivity.class.getName(), opened(menu, R.id.img_infoRevmob));
        assertEquals("Rate App", text(menu, R.id.textRate));
        assertEquals("Rate App", promptTitle(menu));

        menu.findViewById(R.id.img_share).performClick();
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("market://details?id=com.Jalsano.Mobile.Caller.Location"));

        // Back opens MoreappActivity instead of finishing the menu.
        menu.onBackPressed();
        assertEquals(MoreappActivity.class.getName(), next().getComponent().getClassName());
        assertFalse(menu.isFinishing());

        controller.recreate(); // a rotation recreates the menu and keeps the process
        // Recreating the activity must not kill the process.
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void settingsPickWelcomeLabelsAndPrompts() {
        // With link2, link4 and link5 at "1", the menu starts WelcomSplash on creation and changes
        // both labels and the prompt title.
        SplashActivity.link2 = "1";
        SplashActivity.link4 = "1";
        SplashActivity.link5 = "1";
        Activity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertEquals(WelcomSplash.class.getName(), next().getComponent().getClassName());
        assertEquals("Get the PRO App", text(menu, R.id.textRate));
        assertEquals("Get the PRO app for FREE!", promptTitle(menu));
        // Only the single prompt so far has been counted.
        assertEquals(1, launchCount());

        assertEquals("Install to get Free Data!", text(menu, R.id.textRevmobOrInfo));
        // In this mode the info button starts no activity; it shows a plain Dialog reading
        // "Loading..." that closes within 3 seconds of looper time.
        menu.findViewById(R.id.img_infoRevmob).performClick();
        assertNull(next());
        Dialog loading = ShadowDialog.getLatestDialog();
        assertFalse(loading instanceof AlertDialog);
        assertTrue(loading.isShowing());
        ArrayList<View> found = new ArrayList<>();
        loading.getWindow().getDecorView().findViewsWithText(found, "Loading...", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        assertFalse(loading.isShowing());

        // host down: every setting null
        SplashActivity.link2 = SplashActivity.link4 = SplashActivity.link5 = null;
        // Null settings behave like "0".
        menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertNull(next());
        assertEquals("Rate App", text(menu, R.id.textRate));
        assertEquals("Rate App", promptTitle(menu));
        // Preferences persist across menus within one test, so the second prompt brings the count
        // to 2.
        assertEquals(2, launchCount());
        assertEquals("info", text(menu, R.id.textRevmobOrInfo));
        assertEquals(InfoActivity.class.getName(), opened(menu, R.id.img_infoRevmob));
    }

    @Test
    public void houseAdShowsImageOpensLinkAndCloses() {
        // The ad reads only these two statics: the bitmap it shows and the seventh link.
        SplashActivity.bitmap7 = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        SplashActivity.link[6] = "market://details?id=com.example.pro";
        Activity ad = Robolectric.buildActivity(AdMe.class).setup().get();
        ImageView img = ad.findViewById(R.id.ad_img);
        // The view shows the very same bitmap object, not a copy.
        assertSame(SplashActivity.bitmap7, ((BitmapDrawable) img.getDrawable()).getBitmap());

        img.performClick();
        Intent view = next();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(SplashActivity.link[6], view.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no store app
        img.performClick();
        // With no store app the click records no start; AdMe ignores the failure and stays open.
        assertNull(next());
        assertFalse(ad.isFinishing());
        ad.findViewById(R.id.ad_close).performClick();
        // Close finishes the ad.
        assertTrue(ad.isFinishing());
    }

    @Test
    public void welcomeClosesItselfAfterAFewSeconds() throws Exception {
        Robolectric.buildActivity(WelcomSplash.class).setup(); // the first screen of a run loads slowly
        long start = System.currentTimeMillis();
        Activity welcome = Robolectric.buildActivity(WelcomSplash.class).setup().get();
        // WelcomSplash finishes from a background thread after sleeping 3 seconds of real time, so
        // the test polls in real time for up to 8 seconds.
        Await.until(welcome::isFinishing, 8000);
        // It must not finish before those 3 seconds have passed.
        assertTrue(System.currentTimeMillis() - start >= 3000);
    }
}
