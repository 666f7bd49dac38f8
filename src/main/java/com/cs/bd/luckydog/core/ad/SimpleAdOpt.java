package com.cs.bd.luckydog.core.ad;

import android.app.Activity;

import flow.frame.ad.AdType;
import flow.frame.ad.opt.AbsAdOpt;
import flow.frame.ad.requester.LoadedAd;

/**
 * 方便子类处理获取到的广告数据的基类
 */
public abstract class SimpleAdOpt extends AbsAdOpt {

    public SimpleAdOpt(String tag, AdType... resolveTypes) {
        super(tag, resolveTypes);
    }

    /**
     * Implementations may cast loadedAd.adObj to their own SDK type; canHandle should ensure it
     * matches.
     */
    public abstract void show(LoadedAd loadedAd, Activity realAct);

    public abstract boolean isAvailable(LoadedAd loadedAd);
}
