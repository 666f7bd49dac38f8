package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

/**
 * Stand-in for the Google Mobile Ads entry point: one shared rewarded video ad.
 */
public class MobileAds {

    private static final RewardedVideoAd REWARDED_VIDEO_AD = new RewardedVideoAd();

    public static void initialize(Context context, String applicationId) {
        Log.d("MobileAds", "initialize " + applicationId);
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return REWARDED_VIDEO_AD;
    }
}
