package com.applovin.mediation.ads;

import android.app.Activity;

/**
 * Stand-in for the AppLovin MAX interstitial.
 */
public class MaxInterstitialAd extends MaxFullscreenAd {

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }
}
