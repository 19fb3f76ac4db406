package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Facebook Audience Network's interstitial ad, which is not served here: it shows
 * nothing and calls no network.
 */
public class InterstitialAd {
    /**
     * Both arguments are ignored; the SDK keeps them to load an ad.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    /** Returns whether an ad was shown: never, here. */
    public boolean show() {
        return false;
    }
}
