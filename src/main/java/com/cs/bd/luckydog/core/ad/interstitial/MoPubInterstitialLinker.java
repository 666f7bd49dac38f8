/*
 * Maps MoPub interstitial listener events onto OutAdLinker forwarding. Construction registers
 * finishing-pause listeners for MoPubActivity and MraidActivity, so closing either ad activity
 * raises the once-only close even if onInterstitialDismissed never arrives. Every construction
 * registers its own pair, including the shared INSTANCE.
 */
package com.cs.bd.luckydog.core.ad.interstitial;

import com.cs.bd.luckydog.core.ad.OutAdLinker;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.mopub.mobileads.MoPubActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MraidActivity;

/**
 * Each MoPub interstitial load gets its own linker; attach() gives it that load's ad and callback.
 */
public class MoPubInterstitialLinker extends OutAdLinker implements MoPubInterstitial.InterstitialAdListener {

    private static final String TAG = "MoPubInterstitialLinker";

    public static final MoPubInterstitialLinker INSTANCE = new MoPubInterstitialLinker();

    public MoPubInterstitialLinker() {
        super(TAG);

        // Each registration is wrapped separately, so a failure for one activity class still lets
        // the other one register.
        try {
            fixMoPubCloseCallback(TAG, MoPubActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            fixMoPubCloseCallback(TAG, MraidActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    @Override
    public void onInterstitialLoaded(MoPubInterstitial interstitial) {
        LogUtils.d(TAG, "onInterstitialLoaded(), interstitial = " + interstitial);
        invokeOutLoadSuccess(false);
    }

    @Override
    public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
        LogUtils.d(mTag, "onInterstitialFailed(), interstitial = " + interstitial+", errCode:" +errorCode);
        // Forwards the fixed code 1 whatever MoPubErrorCode was reported; the actual code appears
        // only in the log.
        invokeOutLoadFailed(1);
    }

    @Override
    public void onInterstitialShown(MoPubInterstitial interstitial) {
        LogUtils.d(mTag, "onInterstitialShown(), interstitial = " + interstitial);
        invokeOutLoaderOnAdShowed();
    }

    @Override
    public void onInterstitialClicked(MoPubInterstitial interstitial) {
        LogUtils.d(mTag, "onInterstitialClicked(), interstitial = " + interstitial);
        invokeOutLoaderOnAdClicked();
    }

    @Override
    public void onInterstitialDismissed(MoPubInterstitial interstitial) {
        LogUtils.d(mTag, "onInterstitialDismissed(), interstitial = " + interstitial);
        invokeOutLoaderOnAdClosed();
    }
}
