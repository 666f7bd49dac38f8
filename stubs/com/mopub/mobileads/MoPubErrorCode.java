package com.mopub.mobileads;

/**
 * Stand-in for the MoPub error codes: loads don't fail here.
 */
public enum MoPubErrorCode {
}
