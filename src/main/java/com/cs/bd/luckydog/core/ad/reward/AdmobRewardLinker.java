/*
 * One shared instance relays the AdMob rewarded video's callbacks, each logged under TAG first,
 * into OutAdLinker's invoke methods, so all AdMob reward requesters report through this object.
 */
package com.cs.bd.luckydog.core.ad.reward;

import com.cs.bd.luckydog.core.ad.OutAdLinker;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 * Forwards the callbacks of the shared AdMob rewarded video to the out-loader callback.
 */
public class AdmobRewardLinker extends OutAdLinker implements RewardedVideoAdListener {

    public static final String TAG = "AdmobRewardLinker";

    /**
     * Built eagerly; the private constructor allows no second instance, so tests send events
     * straight to INSTANCE.
     */
    public static final AdmobRewardLinker INSTANCE = new AdmobRewardLinker();

    private AdmobRewardLinker() {
        super(TAG);
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        LogUtils.d(TAG, "onRewardedVideoAdLoaded()");
        invokeOutLoadSuccess(false);
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        LogUtils.d(TAG, "onRewardedVideoAdFailedToLoad: ", errorCode);
        invokeOutLoadFailed(errorCode);
    }

    @Override
    public void onRewardedVideoAdOpened() {
        LogUtils.d(TAG, "onRewardedVideoAdOpened()");
        invokeOutLoaderOnAdShowed();
    }

    @Override
    public void onRewardedVideoAdClosed() {
        LogUtils.d(TAG, "onRewardedVideoAdClosed()");
        invokeOutLoaderOnAdClosed();
    }

    @Override
    public void onRewarded() {
        LogUtils.d(TAG, "onRewarded()");
        // The reward is reported as video play finish, which the requester's listener sees before
        // the close.
        invokeOutLoaderOnAdVideoPlayFinish();
    }
}
