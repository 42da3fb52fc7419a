/*
 * Robolectric test of SplashActivity's start-up. With the host content handlers installed and the
 * settings cleared, it waits for the menu to be started. It then checks the number database, the
 * downloaded text settings, the seven links and the seven images.
 */
package com.Jalsano.Mobile.Caller.Location;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.vp.database.MyDatabase;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void reset() {
        HostSettings.clear();
        // Makes URL.getContent return the response stream as it does on Android; install tolerates
        // a factory that is already set.
        AndroidContentHandlers.install();
    }

    @Test
    public void splashLoadsSettingsImagesAndNumbersThenOpensMenu() throws Exception {
        // The splash must wait at least 5 seconds before starting MenuActivity, and the test
        // allows up to 30.
        long start = System.currentTimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // A one-element array lets the lambda store the intent it found.
        Intent[] next = new Intent[1];
        Await.until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, 30000);

        assertTrue(System.currentTimeMillis() - start >= 5000);
        assertEquals(MenuActivity.class.getName(), next[0].getComponent().getClassName());
        Await.until(splash::isFinishing, 5000); // the splash thread calls finish() just after startActivity()
        // Series 9810 must be in the database by the time the menu opens.
        assertNotNull(new MyDatabase(splash).getMobileNoInfo("9810"));
        assertEquals("Bharti Airtel", ((SplashActivity) splash).findNo("9810").companyName);

        // Settings and images may still be loading after the menu starts, so the test waits for
        // the last of them.
        Await.until(() -> SplashActivity.link5 != null && SplashActivity.bitmap7 != null, 5000);
        assertEquals("0", SplashActivity.link2);
        assertEquals("admob", SplashActivity.link3);
        assertEquals("1", SplashActivity.link4);
        assertEquals("0", SplashActivity.link5);
        String market = "market://details?id=com.Jalsano.Mobile.Caller.Location.";
        // link[6], the last entry, is the link that AdMe opens.
        assertArrayEquals(new String[] { market + "app1", market + "app2", market + "app3", market + "app4",
                market + "app5", market + "app6", market + "pro" }, SplashActivity.link);
        assertNotNull(SplashActivity.bitmap);
        assertNotNull(SplashActivity.bitmap2);
        assertNotNull(SplashActivity.bitmap3);
        assertNotNull(SplashActivity.bitmap4);
        assertNotNull(SplashActivity.bitmap5);
        assertNotNull(SplashActivity.bitmap6);
        assertNotNull(SplashActivity.bitmap7);
    }
}
