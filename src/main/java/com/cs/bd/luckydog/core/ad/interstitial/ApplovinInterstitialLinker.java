/*
 * Maps AppLovin MAX interstitial listener events onto the OutAdLinker forwarding methods. A load
 * or a load failure becomes the single load result, display and click pass straight through, and
 * hidden becomes the once-only close.
 */
package com.cs.bd.luckydog.core.ad.interstitial;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.cs.bd.luckydog.core.ad.OutAdLinker;
import com.cs.bd.luckydog.core.util.LogUtils;

public class ApplovinInterstitialLinker extends OutAdLinker implements MaxAdListener {

    // tag 附加实例 hash，以区分不同的 linker
    public ApplovinInterstitialLinker(String tag) {
        super(tag);
        // The identity hash gives each linker its own log tag; for example, a base tag of "ad"
        // with hash 12345 becomes ad_applovin_12345.
        mTag += "_applovin_" + this.hashCode();
    }

    @Override
    public void onAdLoaded(MaxAd ad) {
        LogUtils.d(mTag, "onAdLoaded: ", ad);
        invokeOutLoadSuccess(false);
    }

    @Override
    public void onAdLoadFailed(String adUnitId, int errCode) {
        LogUtils.d(mTag, "onAdLoadFailed: ", adUnitId, "   errCode:", errCode);
        invokeOutLoadFailed(errCode);
    }

    @Override
    public void onAdDisplayed(MaxAd ad) {
        LogUtils.d(mTag, "onAdDisplayed: ", ad);
        invokeOutLoaderOnAdShowed();
    }

    @Override
    public void onAdHidden(MaxAd ad) {
        LogUtils.d(mTag, "onAdHidden: ", ad);
        invokeOutLoaderOnAdClosed();
    }

    @Override
    public void onAdClicked(MaxAd ad) {
        LogUtils.d(mTag, "onAdClicked: " , ad);
        invokeOutLoaderOnAdClicked();
    }

    @Override
    public void onAdDisplayFailed(MaxAd ad, int errCode) {
        // Only logs; a display failure reaches no linker method, so neither a shown event nor a
        // close is forwarded.
        LogUtils.d(mTag, "onAdDisplayFailed: ", ad, " code:", errCode);
    }
}
