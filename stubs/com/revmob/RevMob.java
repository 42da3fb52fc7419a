// Stand-in for the RevMob SDK: no network, no fill.
package com.revmob;

import android.app.Activity;

import com.revmob.ads.banner.RevMobBanner;
import com.revmob.ads.fullscreen.RevMobFullscreen;

public class RevMob {

    private static RevMob instance;

    private RevMob() {
    }

    public static synchronized RevMob start(Activity activity) {
        if (instance == null) {
            instance = new RevMob();
        }
        return instance;
    }

    public RevMobBanner createBanner(Activity activity) {
        return new RevMobBanner(activity);
    }

    /**
     * Listener ignored here; real RevMob sends it ad events.
     */
    public RevMobFullscreen createFullscreen(Activity activity, Object listener) {
        return new RevMobFullscreen();
    }
}
