package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MediationSettings;
import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for MoPub's rewarded videos, with no network: a load answers loaded on the main looper,
 * and the ad unit has a video until a show answers started and completed. Closing is the user's.
 */
public class MoPubRewardedVideos {

    private static final Set<String> LOADED = new HashSet<>();
    private static MoPubRewardedVideoListener sListener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener listener) {
        sListener = listener;
    }

    public static void loadRewardedVideo(String adUnitId, MediationSettings... mediationSettings) {
        new Handler(Looper.getMainLooper()).post(() -> {
            LOADED.add(adUnitId);
            sListener.onRewardedVideoLoadSuccess(adUnitId);
        });
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return LOADED.contains(adUnitId);
    }

    public static void showRewardedVideo(String adUnitId) {
        if (LOADED.remove(adUnitId)) {
            sListener.onRewardedVideoStarted(adUnitId);
            sListener.onRewardedVideoCompleted(Collections.singleton(adUnitId), new MoPubReward());
        }
    }
}
