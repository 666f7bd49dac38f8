/*
 * Drives each rewarded source through a requester and listener. A second AdMob or AppLovin load
 * reports loaded at once, and showing takes the ready ad so it is no longer available. The reward
 * is reported as "video finished" before "closed". MoPub's close comes once, from its activity's
 * finish and pause, and two AppLovin loads for different units each keep their own ad.
 */
package com.cs.bd.luckydog.core.ad;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.cs.bd.luckydog.core.ad.reward.AdmobRewardLinker;
import com.cs.bd.luckydog.core.ad.reward.AdmobRewardOpt;
import com.cs.bd.luckydog.core.ad.reward.ApplovinRewardLinker;
import com.cs.bd.luckydog.core.ad.reward.ApplovinRewardOpt;
import com.cs.bd.luckydog.core.ad.reward.MoPubRewardLinker;
import com.cs.bd.luckydog.core.ad.reward.MoPubRewardOpt;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.mopub.mobileads.RewardedMraidActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import flow.frame.ad.AdType;

import java.lang.reflect.Field;

public class RewardJobsTest extends AdTestBase {

    @Test
    public void admobRewardReportsALoadedAdAtOnceAndTheRewardAsVideoFinished() {
        SimpleAdRequester requester = requester(4, new AdType(8, 4), AdmobRewardOpt.INSTANCE);
        requester.load();
        idle();
        // The second load answers without idling and adds only another ad_request_success record,
        // with no second ad_load.
        requester.load();
        assertEquals(asList("loaded", "loaded"), events);
        assertEquals(asList("ad_load||4", "ad_request_success||4||null||false",
                "ad_request_success||4||null||false"), statistics());

        RewardedVideoAd ad = (RewardedVideoAd) requester.getLoadedAd().adObj;
        requester.reset();
        // reset leaves the AdMob video unloaded.
        assertFalse(ad.isLoaded());

        requester.load();
        idle();
        requester.show(activity);
        // The close goes through the singleton linker; "video finished" comes before it although
        // onRewarded is not called here.
        AdmobRewardLinker.INSTANCE.onRewardedVideoAdClosed();
        assertEquals(asList("loaded", "loaded", "loaded", "shown", "video finished", "closed"), events);
    }

    @Test
    public void applovinRewardReportsAReadyAdAtOnceAndTheRewardAsVideoFinished() throws Exception {
        SimpleAdRequester requester = requester(5, new AdType(50, 4), ApplovinRewardOpt.INSTANCE);
        requester.load();
        idle();
        // The ad from the first load is still ready, so this load reports loaded at once.
        requester.load();
        assertTrue(requester.isLoadedAvailable());
        MaxRewardedAd ad = (MaxRewardedAd) requester.getLoadedAd().adObj;
        requester.show(activity);
        // Showing consumes the ready ad, so the requester no longer has one available.
        assertFalse(requester.isLoadedAvailable());
        // The user's close reaches the listener that the opt set on the ad.
        Field listener = MaxRewardedAd.class.getSuperclass().getDeclaredField("mListener");
        listener.setAccessible(true);
        ((ApplovinRewardLinker) listener.get(ad)).onAdHidden(ad);
        // "video finished" comes before "closed" although onUserRewarded is not called here.
        assertEquals(asList("loaded", "loaded", "shown", "video finished", "closed"), events);

        // Two loads at once for different units: each requester gets its own ad.
        SimpleAdRequester first = requester(7, new AdType(50, 4), ApplovinRewardOpt.INSTANCE);
        SimpleAdRequester second = requester(8, new AdType(50, 4), ApplovinRewardOpt.INSTANCE);
        first.load();
        second.load();
        idle();
        assertTrue(first.isLoadedAvailable());
        assertTrue(second.isLoadedAvailable());
    }

    @Test
    public void mopubRewardReportsCompletionAndClosesOnceWhenItsActivityFinishes() {
        SimpleAdRequester requester = requester(6, new AdType(39, 4), MoPubRewardOpt.INSTANCE);
        requester.load();
        idle();
        assertTrue(requester.isLoadedAvailable());
        requester.show(activity);
        assertFalse(requester.isLoadedAvailable());

        ActivityController<RewardedMraidActivity> adScreen =
                Robolectric.buildActivity(RewardedMraidActivity.class).setup();
        adScreen.get().finish();
        // As for MoPub interstitials, the close is reported at pause after finish.
        adScreen.pause();
        assertEquals(asList("loaded", "shown", "video finished", "closed"), events);
        ((MoPubRewardLinker) requester.getLinker()).onRewardedVideoClosed("unit6");
        assertEquals(4, events.size());
    }
}
