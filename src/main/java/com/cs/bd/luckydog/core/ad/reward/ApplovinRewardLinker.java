package com.cs.bd.luckydog.core.ad.reward;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxRewardedAdListener;
import com.cs.bd.luckydog.core.ad.interstitial.ApplovinInterstitialLinker;
import com.cs.bd.luckydog.core.util.LogUtils;

/**
 * Passes the MaxAdListener events on as ApplovinInterstitialLinker does, and the reward as video
 * play finished.
 */
public class ApplovinRewardLinker extends ApplovinInterstitialLinker implements MaxRewardedAdListener {

    public static final String TAG = "ApplovinRewardLinker";

    public ApplovinRewardLinker() {
        super(TAG);
    }

    @Override
    public void onUserRewarded(MaxAd ad) {
        LogUtils.d(mTag, "onUserRewarded: ", ad);
        invokeOutLoaderOnAdVideoPlayFinish();
    }
}
