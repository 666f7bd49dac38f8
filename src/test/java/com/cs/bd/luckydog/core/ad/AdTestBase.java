/*
 * Before each test it starts LuckyDogCore with default params and builds a resumed host activity.
 * requester() registers an ad id with AdServer and wires the shared listener, which appends one
 * short string per event to events, so a test checks the whole event order against one list.
 * statistics() reads the uploaded records back from ShadowLog.
 */
package com.cs.bd.luckydog.core.ad;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cs.bd.luckydog.core.LuckyDogCore;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import flow.frame.ad.AdType;
import flow.frame.lib.IAdHelper;
import server.AdServer;
import server.StatisticsServer;

/**
 * Starts LuckyDogCore as the host app does, and records what reaches a requester's listener.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {

    /**
     * JUnit builds a new instance for each test method, so every test starts with an empty list.
     */
    protected final List<String> events = new ArrayList<>();
    /**
     * Every requester built through requester() shares this listener, so events from several
     * requesters interleave in one list.
     */
    protected final IAdHelper.IOutLoaderListener listener = new IAdHelper.IOutLoaderListener() {
        @Override
        public void onFinish(Object adObj) {
            events.add("loaded");
        }

        @Override
        public void onException(int errCode) {
            events.add("failed " + errCode);
        }

        @Override
        public void onAdShowed(Object adObj) {
            events.add("shown");
        }

        @Override
        public void onAdClicked(Object adObj) {
            events.add("clicked");
        }

        @Override
        public void onAdClosed(Object adObj) {
            events.add("closed");
        }

        @Override
        public void onAdVideoPlayFinish(Object adObj) {
            events.add("video finished");
        }
    };
    protected Activity activity;

    @Before
    public void setUp() {
        // Default Params have both switches off; a test that needs one calls start again, which
        // overwrites the singleton's params.
        start(new LuckyDogCore.Params());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    protected static void start(LuckyDogCore.Params params) {
        LuckyDogCore.getInstance().init(RuntimeEnvironment.getApplication(), params);
    }

    /**
     * A requester for an ad id whose one source the ad server names: unit "unit" + adId.
     */
    protected SimpleAdRequester requester(int adId, AdType type, SimpleAdOpt... opts) {
        // Unit and init ids come from adId, so id 6 gives "unit6" and "init6".
        AdServer.put(adId, type, "unit" + adId, "init" + adId);
        SimpleAdRequester requester = new SimpleAdRequester("test", activity, adId, opts);
        requester.setListener(listener);
        return requester;
    }

    protected static void idle() {
        // Runs only tasks already due on the main looper; delayed ones such as load timeouts need
        // idleFor instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static List<String> statistics() {
        List<String> records = new ArrayList<>();
        // Each record comes back as a log message under StatisticsServer's tag, in the order it
        // was logged.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(StatisticsServer.TAG)) {
            records.add(item.msg);
        }
        return records;
    }
}
