package com.google.android.gms.ads.reward;

/**
 * Stand-in for the Google Mobile Ads rewarded video listener.
 */
public interface RewardedVideoAdListener {

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdOpened();

    void onRewardedVideoAdClosed();

    void onRewarded();
}
