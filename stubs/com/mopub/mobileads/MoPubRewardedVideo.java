package com.mopub.mobileads;

/**
 * Stand-in for the MoPub rewarded video.
 */
public class MoPubRewardedVideo {
}
