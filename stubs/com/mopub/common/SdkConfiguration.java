package com.mopub.common;

import com.mopub.common.logging.MoPubLog;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the MoPub SDK configuration.
 */
public class SdkConfiguration {

    private final Map<String, Map<String, String>> mMediatedNetworkConfigurations;
    private final MoPubLog.LogLevel mLogLevel;

    private SdkConfiguration(Builder builder) {
        mMediatedNetworkConfigurations = builder.mMediatedNetworkConfigurations;
        mLogLevel = builder.mLogLevel;
    }

    public Map<String, Map<String, String>> getMediatedNetworkConfigurations() {
        return mMediatedNetworkConfigurations;
    }

    public MoPubLog.LogLevel getLogLevel() {
        return mLogLevel;
    }

    public static class Builder {
        private final Map<String, Map<String, String>> mMediatedNetworkConfigurations = new HashMap<>();
        private MoPubLog.LogLevel mLogLevel = MoPubLog.LogLevel.NONE;

        /**
         * The ad unit id is ignored here, while MoPub's builder keeps it for the SDK's
         * initialisation.
         */
        public Builder(String adUnitId) {
        }

        public Builder withMediatedNetworkConfiguration(String adapterClassName, Map<String, String> configuration) {
            mMediatedNetworkConfigurations.put(adapterClassName, configuration);
            return this;
        }

        public Builder withLogLevel(MoPubLog.LogLevel logLevel) {
            mLogLevel = logLevel;
            return this;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(this);
        }
    }
}
