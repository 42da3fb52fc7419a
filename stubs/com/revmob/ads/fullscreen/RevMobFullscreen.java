// Stand-in for the RevMob SDK: no network, no fill.
package com.revmob.ads.fullscreen;

public class RevMobFullscreen {

    public void show() {
        // No fill: nothing is shown.
    }
}
