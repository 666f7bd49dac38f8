package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK entry point: it keeps the configuration it is started with; no
 * network.
 */
public class MoPub {

    private static SdkConfiguration sSdkConfiguration;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
            SdkInitializationListener listener) {
        sSdkConfiguration = configuration;
        new Handler(Looper.getMainLooper()).post(listener::onInitializationFinished);
    }

    public static SdkConfiguration getSdkConfiguration() {
        return sSdkConfiguration;
    }
}
