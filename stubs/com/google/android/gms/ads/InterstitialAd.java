// Stand-in for the Google Mobile Ads SDK: no network, no fill.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        // No network: the unit is never asked for.
    }

    public void setAdListener(AdListener adListener) {
        // No fill: the listener is never called.
    }

    public void loadAd(AdRequest request) {
        // No fill: the listener is never told an ad loaded.
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing loaded, so nothing to show.
    }
}
