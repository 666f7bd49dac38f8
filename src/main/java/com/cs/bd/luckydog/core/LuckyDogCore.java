package com.cs.bd.luckydog.core;

import android.app.Application;

/**
 * The core's singleton: the host app starts it with its Application and params before any ad is
 * requested.
 */
public class LuckyDogCore {

    private static final LuckyDogCore INSTANCE = new LuckyDogCore();

    private Application mApp;
    private Params mParams;

    public static LuckyDogCore getInstance() {
        return INSTANCE;
    }

    /**
     * The host app's start.
     */
    public void init(Application app, Params params) {
        mApp = app;
        mParams = params;
    }

    public Application getApp() {
        return mApp;
    }

    public Params getParams() {
        return mParams;
    }

    /**
     * The host's switches, passed into every ad requester.
     */
    public static class Params {
        private boolean mTestServer;
        private boolean mLogEnable;

        public Params setTestServer(boolean testServer) {
            mTestServer = testServer;
            return this;
        }

        public boolean isTestServer() {
            return mTestServer;
        }

        public Params setLogEnable(boolean logEnable) {
            mLogEnable = logEnable;
            return this;
        }

        public boolean isLogEnable() {
            return mLogEnable;
        }
    }
}
