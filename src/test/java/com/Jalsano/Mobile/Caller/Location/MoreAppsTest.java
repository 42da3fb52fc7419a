package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Info and More apps tiles: a downloaded bitmap brings links.txt's line at its index, none the
 * bundled linkAppN link.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

    private final Bitmap downloaded = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);

    @Before
    public void setUp() {
        HostSettings.clear();
        for (int i = 0; i < 7; i++) {
            SplashActivity.link[i] = "market://details?id=line" + i;
        }
    }

    private static void assertTileOpens(Activity activity, int tile, String link) {
        activity.findViewById(tile).performClick();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getDataString());
    }

    @Test
    public void infoTilesOpenDownloadedOrBundledLinks() {
        SplashActivity.bitmap3 = downloaded;
        Activity info = Robolectric.buildActivity(InfoActivity.class).setup().get();
        assertTileOpens(info, R.id.imgg3, "market://details?id=line2");
        assertTileOpens(info, R.id.imgg1, info.getString(R.string.linkApp1));
    }

    @Test
    public void moreAppsTilesOpenDownloadedOrBundledLinks() {
        SplashActivity.bitmap = downloaded;
        Activity more = Robolectric.buildActivity(MoreappActivity.class).setup().get();
        assertTileOpens(more, R.id.app1, "market://details?id=line0");
        assertTileOpens(more, R.id.app6, more.getString(R.string.linkApp6));
    }

    @Test
    public void moreApps2TilesOpenLinksAndCloseFinishes() {
        SplashActivity.bitmap6 = downloaded;
        Activity more = Robolectric.buildActivity(MoreappActivity2.class).setup().get();
        assertTileOpens(more, R.id.app6, "market://details?id=line5");
        assertTileOpens(more, R.id.app2, more.getString(R.string.linkApp2));

        more.findViewById(R.id.btt2).performClick();
        assertTrue(more.isFinishing());
    }
}
