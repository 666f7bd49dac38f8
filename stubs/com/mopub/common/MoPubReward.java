package com.mopub.common;

/**
 * Stand-in for the MoPub reward.
 */
public class MoPubReward {
}
