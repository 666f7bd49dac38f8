/*
 * Checks rules the requester keeps across ad sources: one show per load until reset, reset
 * clearing state before its callback, a load that hears nothing failing at the timeout, an SDK
 * load failure ending the load, OutAdLinker passing only the first result and one close per
 * attach, statistic records reaching the server, and the AdMob reward being marked finished only
 * for one mediation adapter.
 */
package com.cs.bd.luckydog.core.ad;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cs.bd.luckydog.core.ad.interstitial.AdmobInterstitialOpt;
import com.cs.bd.luckydog.core.ad.interstitial.ApplovinInterstitialLinker;
import com.cs.bd.luckydog.core.ad.interstitial.ApplovinInterstitialOpt;
import com.cs.bd.luckydog.core.ad.reward.AdmobRewardOpt;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import org.junit.Test;

import java.time.Duration;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;

public class AdRulesTest extends AdTestBase {

    @Test
    public void secondShowWaitsForResetWhichClearsStateBeforeItsCallback() {
        SimpleAdRequester requester = requester(7, new AdType(20, 2), ApplovinInterstitialOpt.INSTANCE);
        // The callback reads showing, linker and loaded ad from inside reset, so the expected
        // string proves all three are cleared before it runs.
        requester.setResetCallback(r -> events.add("reset, showing " + requester.isShowing()
                + ", linker " + requester.getLinker() + ", ad " + r.getLoadedAd()));
        requester.load();
        idle();
        requester.show(activity);
        // The second show adds no "shown" event and no ad_show record.
        requester.show(activity);
        requester.reset();
        requester.load();
        idle();
        requester.show(activity);
        assertEquals(asList("loaded", "shown", "reset, showing false, linker null, ad null", "loaded", "shown"),
                events);
        // The AppLovin path records load and show here but no ad_request_success.
        assertEquals(asList("ad_load||7", "ad_show||7", "ad_load||7", "ad_show||7"), statistics());
    }

    @Test
    public void loadWithNoAnswerFailsWhenTheLoadersTimeoutPasses() {
        SimpleAdRequester admob = requester(8, new AdType(8, 2), AdmobInterstitialOpt.INSTANCE);
        admob.load();
        // Clearing the linker drops the SDK's later answer, so only the requester's timeout can
        // end this load.
        admob.getLinker().clear();
        // After 29 999 ms nothing has arrived; the next 1 ms reaches 30 000 ms and the load fails
        // with ERR_TIMEOUT.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(29_999));
        assertEquals(emptyList(), events);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(asList("failed " + AdRequester.ERR_TIMEOUT), events);

        SimpleAdRequester applovin = requester(9, new AdType(20, 2), ApplovinInterstitialOpt.INSTANCE);
        applovin.load();
        applovin.getLinker().clear();
        // AppLovin waits one second longer: at 30 999 ms events still holds only the AdMob
        // failure, and the AppLovin failure comes at 31 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30_999));
        assertEquals(1, events.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(2, events.size());
    }

    @Test
    public void sdkLoadFailureFailsTheLoadAndItsLaterAnswerIsDropped() {
        SimpleAdRequester requester = requester(10, new AdType(20, 2), ApplovinInterstitialOpt.INSTANCE);
        requester.load();
        ((ApplovinInterstitialLinker) requester.getLinker()).onAdLoadFailed("unit10", 204);
        idle();
        assertEquals(asList("failed 204"), events);
        assertNull(requester.getLoadedAd());
    }

    @Test
    public void linkerPassesTheFirstResultAndOneClosePerAttach() {
        OutAdLinker linker = new OutAdLinker("test");
        linker.attach("ad", listener);
        // Within one attach the first result wins: the success after this failure is dropped, and
        // only one of the two closes passes.
        linker.invokeOutLoadFailed(3);
        linker.invokeOutLoadSuccess(false);
        linker.invokeOutLoaderOnAdClosed();
        linker.invokeOutLoaderOnAdClosed();
        // A new attach lets a result and a close through again, so this time the success passes
        // and the later failure is dropped.
        linker.attach("ad", listener);
        linker.invokeOutLoadSuccess(false);
        linker.invokeOutLoadFailed(3);
        linker.invokeOutLoaderOnAdClosed();
        // After clear nothing reaches the listener, so the click below is lost.
        linker.clear();
        linker.invokeOutLoaderOnAdClicked();
        assertEquals(asList("failed 3", "closed", "loaded", "closed"), events);
    }

    @Test
    public void loadRequestSuccessAndShowRecordsReachTheStatisticsServer() {
        SimpleAdRequester requester = requester(11, new AdType(8, 2), AdmobInterstitialOpt.INSTANCE);
        requester.load();
        idle();
        requester.show(activity);
        // An AdMob interstitial success record carries the mediation name and cache flag as
        // extras, here null and false.
        assertEquals(asList("ad_load||11", "ad_request_success||11||null||false", "ad_show||11"), statistics());
    }

    @Test
    public void admobRewardMarksVideoFinishedOnlyForMoPubMediation() {
        SimpleAdRequester requester = requester(12, new AdType(8, 4), AdmobRewardOpt.INSTANCE);
        // Only the MoPub adapter name produces "video finished"; the AdMob adapter name and a null
        // name add nothing and do not throw.
        for (String mediationName : new String[]{"mopub.MoPubAdapter", "com.google.AdMobAdapter", null}) {
            AdmobRewardOpt.INSTANCE.canUse(requester, new RewardedVideoAd() {
                @Override
                public String getMediationAdapterClassName() {
                    return mediationName;
                }
            });
        }
        assertEquals(asList("video finished"), events);
    }
}
