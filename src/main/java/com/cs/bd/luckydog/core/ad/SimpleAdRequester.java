/*
 * Ad requester that takes the app-wide LuckyDogCore params and casts each loaded ad's opt to
 * SimpleAdOpt to show it or check its availability. It keeps a showing flag so a loaded ad is
 * shown at most once until reset. It also holds the OutAdLinker set by the current out-loader and
 * notifies an optional callback after each reset.
 */
package com.cs.bd.luckydog.core.ad;

import android.app.Activity;
import android.content.Context;

import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.util.LogUtils;

import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;
import flow.frame.util.callback.Callback;
import flow.frame.util.callback.SimpleCallback;

public class SimpleAdRequester extends AdRequester {
    private OutAdLinker mLinker;
    private Callback<AdRequester> mResetCallback;
    private boolean mShowing;
    /**
     * Thirty seconds, applied as the out-loader timeout of every loader this requester creates.
     */
    private static final long TIME_OUT = 30*1000;

    public SimpleAdRequester(String tag, Context context, int adId, SimpleAdOpt... opts) {
        super(tag, context, LuckyDogCore.getInstance().getParams(), adId, opts);
    }
    public boolean isShowing() {
        return mShowing;
    }

    public void show(Activity realAct) {
        LoadedAd loadedAd = getLoadedAd();
        LogUtils.d(mTag, "show(), loadAd = " + loadedAd + ", isShowing() = " + isShowing());
        // Skips when nothing is loaded or a show is already under way. mShowing is set before
        // opt.show, so a call made during the show cannot display the ad twice.
        if (loadedAd != null && !isShowing()) {

            mShowing = true;

            LogUtils.d(mTag, "show: 展示广告");
            SimpleAdOpt opt = (SimpleAdOpt) loadedAd.opt;
            opt.show(loadedAd, realAct);
            uploadAdShow();
        }
    }

    public boolean isLoadedAvailable() {
        LoadedAd loadedAd = getLoadedAd();
        return loadedAd != null && ((SimpleAdOpt) loadedAd.opt).isAvailable(loadedAd);
    }

    @Override
    public void onLoaderCreated(IAdHelper.IAdLoader loader) {
        super.onLoaderCreated(loader);
        loader.setOutLoaderTimeout(TIME_OUT);
    }

    public void setResetCallback(Callback<AdRequester> callback) {
        mResetCallback = callback;
    }

    @Override
    public boolean reset() {
        // The base reset runs first, then local state is cleared, and the callback fires last, so
        // it sees a requester that is already emptied.
        boolean reset = super.reset();
        clear();

        mShowing = false;
        mLinker = null;
        SimpleCallback.call(mResetCallback, this);
        return reset;
    }

    public SimpleAdRequester setLinker(OutAdLinker linker) {
        this.mLinker = linker;
        return this;
    }

    public OutAdLinker getLinker() {
        return mLinker;
    }
}
