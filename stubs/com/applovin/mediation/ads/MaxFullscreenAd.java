package com.applovin.mediation.ads;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

/**
 * Stand-in for what the AppLovin MAX full-screen ads share, with no network: a load answers loaded
 * on the main looper, and the ad is ready until a show answers displayed. Hiding is the user's.
 */
abstract class MaxFullscreenAd implements MaxAd {

    MaxAdListener mListener;
    private boolean mReady;

    public void setListener(MaxAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            mListener.onAdLoaded(this);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void showAd() {
        if (mReady) {
            mReady = false;
            mListener.onAdDisplayed(this);
            onDisplayed();
        }
    }

    void onDisplayed() {
    }
}
