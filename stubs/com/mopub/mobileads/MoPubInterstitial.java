package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub interstitial, with no network: a load answers loaded on the main looper,
 * and the ad is ready until a show answers shown. Dismissing is the user's.
 */
public class MoPubInterstitial {

    public interface InterstitialAdListener {
        void onInterstitialLoaded(MoPubInterstitial interstitial);

        void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

        void onInterstitialShown(MoPubInterstitial interstitial);

        void onInterstitialClicked(MoPubInterstitial interstitial);

        void onInterstitialDismissed(MoPubInterstitial interstitial);
    }

    private InterstitialAdListener mListener;
    private boolean mReady;

    public MoPubInterstitial(Activity activity, String adUnitId) {
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        mListener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            mReady = true;
            mListener.onInterstitialLoaded(this);
        });
    }

    public boolean isReady() {
        return mReady;
    }

    public void show() {
        if (mReady) {
            mReady = false;
            mListener.onInterstitialShown(this);
        }
    }
}
