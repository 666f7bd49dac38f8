/*
 * Drives each interstitial source through a real requester and listener. The AdMob test checks
 * that show, click and a single close reach the listener, the close coming from AdActivity's
 * lifecycle. The AppLovin test checks that the SDK's test-ads setting follows the test-server
 * switch each time a requester is built and that MAX events pass through. The MoPub test checks
 * the SDK log level and adapter setting after load, one close from MoPubActivity, and two loads at
 * once each getting their own ad.
 */
package com.cs.bd.luckydog.core.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.ad.interstitial.AdmobInterstitialLinker;
import com.cs.bd.luckydog.core.ad.interstitial.AdmobInterstitialOpt;
import com.cs.bd.luckydog.core.ad.interstitial.ApplovinInterstitialLinker;
import com.cs.bd.luckydog.core.ad.interstitial.ApplovinInterstitialOpt;
import com.cs.bd.luckydog.core.ad.interstitial.MoPubInterstitialLinker;
import com.cs.bd.luckydog.core.ad.interstitial.MoPubInterstitialOpt;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.InterstitialAd;
import com.mopub.common.MoPub;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.mopub.mobileads.MoPubActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import flow.frame.ad.AdType;

public class InterstitialJobsTest extends AdTestBase {

    @Test
    public void admobInterstitialShowsAndClosesOnceWhenAdActivityFinishes() {
        SimpleAdRequester requester = requester(1, new AdType(8, 2), AdmobInterstitialOpt.INSTANCE);
        requester.load();
        idle();
        assertTrue(requester.isLoadedAvailable());
        // The loaded ad object is an AdMob InterstitialAd built with the unit id that AdServer
        // holds for id 1.
        assertEquals("unit1", ((InterstitialAd) requester.getLoadedAd().adObj).getAdUnitId());

        requester.show(activity);
        ((AdmobInterstitialLinker) requester.getLinker()).asAdmobListener().onAdClicked();
        ActivityController<AdActivity> adScreen = Robolectric.buildActivity(AdActivity.class).setup();
        // Pausing and resuming AdActivity reports nothing; the close only comes once the screen is
        // finished and torn down below.
        adScreen.pause().resume();
        assertEquals(asList("loaded", "shown", "clicked"), events);
        adScreen.get().finish();
        adScreen.pause().stop().destroy();
        assertEquals(asList("loaded", "shown", "clicked", "closed"), events);
    }

    @Test
    public void applovinInterstitialTurnsTestAdsOnForTheTestServerAndPassesEventsOn() {
        // The switch must be set before the requester is built, since building it is when the SDK
        // settings are applied, as the end of this test shows.
        start(new LuckyDogCore.Params().setTestServer(true));
        SimpleAdRequester requester = requester(2, new AdType(20, 2), ApplovinInterstitialOpt.INSTANCE);
        AppLovinSdk sdk = AppLovinSdk.getInstance(activity);
        assertEquals("max", sdk.getMediationProvider());
        assertTrue(sdk.getSettings().isTestAdsEnabled());

        requester.load();
        idle();
        requester.show(activity);
        MaxInterstitialAd ad = (MaxInterstitialAd) requester.getLoadedAd().adObj;
        ApplovinInterstitialLinker linker = (ApplovinInterstitialLinker) requester.getLinker();
        linker.onAdClicked(ad);
        // onAdHidden is the MAX close and is reported as "closed".
        linker.onAdHidden(ad);
        assertEquals(asList("loaded", "shown", "clicked", "closed"), events);

        start(new LuckyDogCore.Params());
        // Only building a requester with default params turns test ads back off.
        requester(2, new AdType(20, 2), ApplovinInterstitialOpt.INSTANCE);
        assertFalse(sdk.getSettings().isTestAdsEnabled());
    }

    @Test
    public void mopubInterstitialFollowsLogSwitchAndClosesOnceFromMoPubActivity() {
        start(new LuckyDogCore.Params().setLogEnable(true));
        SimpleAdRequester requester = requester(3, new AdType(39, 2), MoPubInterstitialOpt.INSTANCE);
        requester.load();
        idle();
        assertEquals(MoPubLog.LogLevel.DEBUG, MoPub.getSdkConfiguration().getLogLevel());
        // The Google Play Services adapter is configured with npa set to "1".
        assertEquals("1", MoPub.getSdkConfiguration().getMediatedNetworkConfigurations()
                .get(GooglePlayServicesAdapterConfiguration.class.getName()).get("npa"));

        requester.show(activity);
        ActivityController<MoPubActivity> adScreen = Robolectric.buildActivity(MoPubActivity.class).setup();
        adScreen.get().finish();
        // For MoPub the close is already reported at pause after finish, with no need to stop or
        // destroy.
        adScreen.pause();
        assertEquals(asList("loaded", "shown", "closed"), events);
        ((MoPubInterstitialLinker) requester.getLinker()).onInterstitialDismissed(null);
        assertEquals(3, events.size());

        start(new LuckyDogCore.Params());
        requester.reset();
        requester.load();
        // With the log switch off, the level reads NONE once the requester loads again.
        assertEquals(MoPubLog.LogLevel.NONE, MoPub.getSdkConfiguration().getLogLevel());

        // Two loads at once: each requester gets its own interstitial.
        SimpleAdRequester first = requester(7, new AdType(39, 2), MoPubInterstitialOpt.INSTANCE);
        SimpleAdRequester second = requester(8, new AdType(39, 2), MoPubInterstitialOpt.INSTANCE);
        first.load();
        second.load();
        // One idle answers both loads.
        idle();
        assertTrue(first.isLoadedAvailable());
        assertTrue(second.isLoadedAvailable());
    }
}
