package com.unity3d.ads;

import android.app.Activity;

/**
 * Stand-in for the Unity Ads SDK, which is not served here: it shows no ad and calls no network.
 */
public final class UnityAds {
    /**
     * Empty here; the SDK's FinishState has ERROR, SKIPPED and COMPLETED.
     */
    public enum FinishState {
    }

    public enum UnityAdsError {
    }

    public static void initialize(Activity activity, String gameId, IUnityAdsListener listener) {
    }

    public static void show(Activity activity) {
    }
}
