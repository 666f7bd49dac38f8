package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/**
 * Stand-in for the Google Mobile Ads rewarded video, with no network: a load answers loaded on the
 * main looper, and the ad is loaded until a show answers opened and the reward. Closing is the
 * user's.
 */
public class RewardedVideoAd {

    private RewardedVideoAdListener mListener;
    private boolean mLoaded;

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        mListener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = true;
            if (mListener != null) {
                mListener.onRewardedVideoAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mListener.onRewardedVideoAdOpened();
            mListener.onRewarded();
        }
    }

    public void destroy(Context context) {
        mLoaded = false;
        mListener = null;
    }

    /**
     * No mediation runs here.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
