/*
 * Translates MoPub rewarded-video listener callbacks into OutAdLinker framework notifications. It
 * maps load success and failure to the out-load results, start to shown, click to clicked, close
 * to closed, and completion to video finished. The constructor applies fixMoPubCloseCallback to
 * two MoPub activity classes, each inside its own try block, so a failure on one still lets the
 * other be attempted and never aborts construction. Playback errors are only logged.
 */
package com.cs.bd.luckydog.core.ad.reward;

import androidx.annotation.NonNull;

import com.cs.bd.luckydog.core.ad.OutAdLinker;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.mopub.common.MoPubReward;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubRewardedVideoListener;
import com.mopub.mobileads.MraidVideoPlayerActivity;
import com.mopub.mobileads.RewardedMraidActivity;

import java.util.Set;

public class MoPubRewardLinker extends OutAdLinker implements MoPubRewardedVideoListener {

    public static final String TAG = "MoPubRewardLinker";

    public MoPubRewardLinker() {
        super(TAG);
        try {
            fixMoPubCloseCallback(TAG, MraidVideoPlayerActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        try {
            fixMoPubCloseCallback(TAG, RewardedMraidActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onRewardedVideoLoadSuccess(@NonNull String adUnitId) {
        LogUtils.d(TAG, "onRewardedVideoLoadSuccess(), adUnitId = " + adUnitId);
        // This passes false, whereas the cached-ad paths in the AdMob and AppLovin reward options
        // pass true.
        invokeOutLoadSuccess(false);
    }

    @Override
    public void onRewardedVideoLoadFailure(@NonNull String adUnitId, @NonNull MoPubErrorCode errorCode) {
        LogUtils.d(TAG, "onRewardedVideoLoadFailure(), adUnitId = " + adUnitId + ", errorCode = " + errorCode);
        // The MoPub errorCode is only logged; every load failure reaches the framework as code 1.
        invokeOutLoadFailed(1);
    }

    @Override
    public void onRewardedVideoStarted(@NonNull String adUnitId) {
        LogUtils.d(TAG, "onRewardedVideoStarted(), adUnitId = " + adUnitId);
        // The video starting is reported to the framework as the ad being shown.
        invokeOutLoaderOnAdShowed();
    }

    @Override
    public void onRewardedVideoPlaybackError(@NonNull String adUnitId, @NonNull MoPubErrorCode errCode) {
        LogUtils.d(TAG, "onRewardedVideoPlaybackError(), adUnitId = " + adUnitId + ", errCode = " + errCode);
    }

    @Override
    public void onRewardedVideoClicked(@NonNull String adUnitId) {
        LogUtils.d(TAG, " onRewardedVideoClicked(), adUnitId = " + adUnitId);
        invokeOutLoaderOnAdClicked();
    }

    @Override
    public void onRewardedVideoClosed(@NonNull String adUnitId) {
        LogUtils.d(TAG, "onRewardedVideoClosed(), adUnitId = " + adUnitId);
        invokeOutLoaderOnAdClosed();
    }

    @Override
    public void onRewardedVideoCompleted(@NonNull Set<String> adUnitIds, @NonNull MoPubReward reward) {
        LogUtils.d(TAG, "onRewardedVideoCompleted(), adUnitId = " + adUnitIds + ", reward" + reward);
        // Completion is reported whatever the reward is, and the set of ad unit ids is not checked
        // against any particular unit.
        invokeOutLoaderOnAdVideoPlayFinish();
    }

}
