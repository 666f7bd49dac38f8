package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxRewardedAdListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the AppLovin MAX rewarded ad: one per ad unit id, and a show also rewards.
 */
public class MaxRewardedAd extends MaxFullscreenAd {

    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();

    public static MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        return INSTANCES.computeIfAbsent(adUnitId, id -> new MaxRewardedAd());
    }

    @Override
    void onDisplayed() {
        ((MaxRewardedAdListener) mListener).onUserRewarded(this);
    }
}
