package com.Jalsano.Mobile.Caller.Location;

import java.util.Arrays;

/**
 * SplashActivity's downloaded settings and images live as long as the JVM: each test starts
 * without them, as when the content host is down.
 */
final class HostSettings {

    static void clear() {
        SplashActivity.link2 = SplashActivity.link3 = SplashActivity.link4 = SplashActivity.link5 = null;
        Arrays.fill(SplashActivity.link, null);
        SplashActivity.bitmap = SplashActivity.bitmap2 = SplashActivity.bitmap3 = SplashActivity.bitmap4 = null;
        SplashActivity.bitmap5 = SplashActivity.bitmap6 = SplashActivity.bitmap7 = null;
    }
}
