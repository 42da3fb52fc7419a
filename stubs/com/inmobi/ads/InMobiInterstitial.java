// Stand-in for the InMobi SDK: no network, no fill.
package com.inmobi.ads;

import android.content.Context;

import java.util.Map;

public class InMobiInterstitial {

    public interface InterstitialAdListener {
        void onAdLoadSucceeded(InMobiInterstitial ad);

        void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status);

        void onAdDisplayed(InMobiInterstitial ad);

        void onAdDismissed(InMobiInterstitial ad);

        void onAdInteraction(InMobiInterstitial ad, Map<Object, Object> params);

        void onUserLeftApplication(InMobiInterstitial ad);

        void onAdRewardActionCompleted(InMobiInterstitial ad, Map<Object, Object> rewards);
    }

    private final InterstitialAdListener listener;

    public InMobiInterstitial(Context context, long placementId, InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // No fill: every load fails at once.
        if (listener != null) {
            listener.onAdLoadFailed(this, new InMobiAdRequestStatus());
        }
    }

    public void show() {
        // Nothing loaded, so nothing to show.
    }
}
