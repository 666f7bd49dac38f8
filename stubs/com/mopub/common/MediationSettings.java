package com.mopub.common;

/**
 * Stand-in for MoPub's per-network mediation settings.
 */
public interface MediationSettings {
}
