/*
 * Checks the Info screen and both More apps screens the same way. setUp fills SplashActivity.link
 * with seven store links. Each test marks one tile's SplashActivity bitmap as downloaded, builds
 * the screen with Robolectric and clicks its tiles. assertTileOpens reads the intent a click
 * queued. assertTileWithoutStoreOpensNothing first turns on Robolectric's activity check.
 * assertZoomEndsWithScreen destroys the screen and inspects the main looper.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Info and More apps tiles: a downloaded bitmap brings links.txt's line at its index, none the
 * bundled linkAppN link; with no store app a tap opens nothing. Their tiles zoom until the screen
 * is destroyed.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    /**
     * Any non-null bitmap counts as downloaded, so a 1x1 one is enough.
     */
    private final Bitmap downloaded = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        HostSettings.clear();
        for (int i = 0; i < 7; i++) {
            // The id carries the index, so a result such as line2 proves the tile read link[2].
            SplashActivity.link[i] = "market://details?id=line" + i;
        }
    }

    private static void assertTileOpens(Activity activity, int tile, String link) {
        activity.findViewById(tile).performClick();
        // Takes the oldest recorded start and removes it, so each click is checked against its own
        // intent; if none was queued, opened is null and the next line throws.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }

    private static void assertTileWithoutStoreOpensNothing(Activity activity, int tile) {
        // With the check on, an intent that no installed activity resolves is not started. The
        // check stays on for the rest of the test, so each test calls this after its
        // assertTileOpens checks.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.findViewById(tile).performClick();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static void assertZoomEndsWithScreen(ActivityController<?> controller) {
        controller.pause().stop().destroy();
        // Four seconds spans two zoom periods, so a repost still alive after destroy would remain
        // queued; an empty queue reports Duration.ZERO.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // the zoom reposts itself every 2 s; once the screen is gone nothing stays queued
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void infoTilesOpenDownloadedOrBundledLinks() {
        // Info tile 3 reads bitmap3 and link[2], so tile N maps to index N minus 1, as app1 to
        // line0 and app6 to line5 below.
        SplashActivity.bitmap3 = downloaded;
        ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
        Activity info = controller.get();
        assertTileOpens(info, R.id.imgg3, "market://details?id=line2");
        assertTileOpens(info, R.id.imgg1, info.getString(R.string.linkApp1));
        assertTileWithoutStoreOpensNothing(info, R.id.imgg2);
        assertZoomEndsWithScreen(controller);
    }

    @Test
    public void moreAppsTilesOpenDownloadedOrBundledLinksAndCloseFinishes() {
        SplashActivity.bitmap = downloaded;
        ActivityController<MoreappActivity> controller = Robolectric.buildActivity(MoreappActivity.class).setup();
        Activity more = controller.get();
        assertTileOpens(more, R.id.app1, "market://details?id=line0");
        assertTileOpens(more, R.id.app6, more.getString(R.string.linkApp6));
        assertTileWithoutStoreOpensNothing(more, R.id.app3);

        more.findViewById(R.id.btt2).performClick();
        assertTrue(more.isFinishing());
        assertZoomEndsWithScreen(controller);
    }

    @Test
    public void moreApps2TilesOpenLinksAndCloseFinishes() {
        SplashActivity.bitmap6 = downloaded;
        ActivityController<MoreappActivity2> controller = Robolectric.buildActivity(MoreappActivity2.class).setup();
        Activity more = controller.get();
        assertTileOpens(more, R.id.app6, "market://details?id=line5");
        assertTileOpens(more, R.id.app2, more.getString(R.string.linkApp2));
        assertTileWithoutStoreOpensNothing(more, R.id.app4);

        more.findViewById(R.id.btt2).performClick();
        assertTrue(more.isFinishing());
        assertZoomEndsWithScreen(controller);
    }
}
