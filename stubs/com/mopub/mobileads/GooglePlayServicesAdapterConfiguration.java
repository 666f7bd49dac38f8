package com.mopub.mobileads;

/**
 * Stand-in for MoPub's Google Play Services adapter: only its name is used.
 */
public class GooglePlayServicesAdapterConfiguration {
}
