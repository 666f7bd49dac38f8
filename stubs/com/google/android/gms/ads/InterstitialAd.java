package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Google Mobile Ads interstitial, with no network: a load answers loaded on the
 * main looper, and the ad is loaded until a show answers opened. Closing is the user's.
 */
public class InterstitialAd {

    private String mAdUnitId;
    private AdListener mAdListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return mAdUnitId;
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            mLoaded = true;
            mAdListener.onAdLoaded();
        });
    }

    public void show() {
        if (mLoaded) {
            mLoaded = false;
            mAdListener.onAdOpened();
        }
    }

    /**
     * No mediation runs here.
     */
    public String getMediationAdapterClassName() {
        return null;
    }
}
