package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK: one instance that holds its mediation provider and settings;
 * no network.
 */
public class AppLovinSdk {

    private static final AppLovinSdk INSTANCE = new AppLovinSdk();

    private final Settings mSettings = new Settings();
    private String mMediationProvider;

    public static AppLovinSdk getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only logs here, while the AppLovin SDK would start its initialisation with its servers,
     * which this stub skips.
     */
    public static void initializeSdk(Context context) {
        Log.d("AppLovinSdk", "initializeSdk, mediation provider " + INSTANCE.mMediationProvider);
    }

    public void setMediationProvider(String mediationProvider) {
        mMediationProvider = mediationProvider;
    }

    public String getMediationProvider() {
        return mMediationProvider;
    }

    public Settings getSettings() {
        return mSettings;
    }

    public static class Settings {
        private boolean mTestAdsEnabled;

        public void setTestAdsEnabled(boolean testAdsEnabled) {
            mTestAdsEnabled = testAdsEnabled;
        }

        public boolean isTestAdsEnabled() {
            return mTestAdsEnabled;
        }
    }
}
