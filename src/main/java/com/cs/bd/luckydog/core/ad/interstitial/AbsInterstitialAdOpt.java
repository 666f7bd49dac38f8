/*
 * Base for interstitial ad options; the constructor passes its tag and ad types unchanged to
 * SimpleAdOpt.
 */
package com.cs.bd.luckydog.core.ad.interstitial;

import com.cs.bd.luckydog.core.ad.SimpleAdOpt;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.LoadedAd;

/**
 * 插屏广告 opt 的基类，加载到的插屏广告即视为可用
 */
public abstract class AbsInterstitialAdOpt extends SimpleAdOpt {

    public AbsInterstitialAdOpt(String tag, AdType... types) {
        super(tag, types);
    }

    @Override
    public boolean isAvailable(LoadedAd loadedAd) {
        // No check is made on the ad itself; subclasses can override this to reject some ads.
        return true;
    }
}
