/*
 * Runs the whole ad flow under Robolectric the way a host app does: it starts LuckyDogCore with
 * the test-server and log switches on, registers two ad ids with AdServer, then drives an
 * interstitial and a rewarded requester through load, show, closing the ad screen and reset,
 * printing each listener event. Each requester is offered the AdMob, AppLovin and MoPub opts for
 * its kind, while the AdServer entry sets the ad type and unit. It ends by sending redeem
 * parameters through a Parcel and printing what comes back.
 */
package com.cs.bd.luckydog.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.Parcel;

import com.cs.bd.luckydog.core.ad.SimpleAdRequester;
import com.cs.bd.luckydog.core.ad.interstitial.AdmobInterstitialOpt;
import com.cs.bd.luckydog.core.ad.interstitial.ApplovinInterstitialOpt;
import com.cs.bd.luckydog.core.ad.interstitial.MoPubInterstitialOpt;
import com.cs.bd.luckydog.core.ad.reward.AdmobRewardOpt;
import com.cs.bd.luckydog.core.ad.reward.ApplovinRewardOpt;
import com.cs.bd.luckydog.core.ad.reward.MoPubRewardOpt;
import com.google.android.gms.ads.AdActivity;
import com.mopub.mobileads.RewardedMraidActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import flow.frame.ad.AdType;
import flow.frame.lib.IAdHelper;
import server.AdServer;

/**
 * The example: does a host app's part under Robolectric and prints each event and result.
 * Started by: mvn -B test -Dtest=LuckyDogExample
 */
@RunWith(RobolectricTestRunner.class)
public class LuckyDogExample {

    private static final int INTERSTITIAL_AD_ID = 101;
    private static final int REWARD_AD_ID = 102;

    @Test
    public void run() {
        // init has to come before any requester is built, since the requesters read the app and
        // params from this singleton.
        LuckyDogCore.getInstance().init(RuntimeEnvironment.getApplication(),
                new LuckyDogCore.Params().setTestServer(true).setLogEnable(true));
        // Each entry gives an ad id its AdType, unit id and app id, which the requester for that
        // id works from when it loads.
        AdServer.put(INTERSTITIAL_AD_ID, new AdType(8, 2), "admob-interstitial-unit", "admob-app-id");
        AdServer.put(REWARD_AD_ID, new AdType(39, 4), "mopub-reward-unit", "mopub-app-id");
        // setup() takes the activity to the resumed state, so show() receives a live host
        // activity.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        // The ad screen class passed with each requester is the activity that play() opens and
        // closes as its user would.
        play(new SimpleAdRequester("interstitial", activity, INTERSTITIAL_AD_ID, AdmobInterstitialOpt.INSTANCE,
                ApplovinInterstitialOpt.INSTANCE, MoPubInterstitialOpt.INSTANCE), activity, AdActivity.class);
        play(new SimpleAdRequester("reward", activity, REWARD_AD_ID, AdmobRewardOpt.INSTANCE,
                ApplovinRewardOpt.INSTANCE, MoPubRewardOpt.INSTANCE), activity, RewardedMraidActivity.class);

        // Remark and pay account are left unset so the printout shows what unset fields come back
        // as.
        RedeemParamsParcel redeem = new RedeemParamsParcel().setGoodsId(3).setCostType(1)
                .setNickName("lucky").setEmail("lucky@example.com").setCountry("US");
        Parcel parcel = Parcel.obtain();
        redeem.writeToParcel(parcel, 0);
        // Rewinding to 0 is needed before reading; otherwise createFromParcel would start after
        // the written data.
        parcel.setDataPosition(0);
        RedeemParamsParcel back = RedeemParamsParcel.CREATOR.createFromParcel(parcel);
        System.out.println("redeem params back from the parcel: goods " + back.getGoodsId() + ", cost type "
                + back.getCostType() + ", " + back.getNickname() + ", " + back.getEmail() + ", "
                + back.getCountry() + ", remark " + back.getRemark() + ", pay account " + back.getPayAccount());
    }

    /**
     * Loads, shows once loaded, closes the ad screen as its user does, and resets.
     */
    private static void play(SimpleAdRequester requester, Activity activity, Class<? extends Activity> adScreen) {
        // The tag is read straight from the requester, so every printed line starts with it.
        String name = requester.mTag;
        requester.setListener(new IAdHelper.IOutLoaderListener() {
            @Override
            public void onFinish(Object adObj) {
                System.out.println(name + ": loaded " + adObj);
            }

            @Override
            public void onException(int errCode) {
                System.out.println(name + ": load failed, code " + errCode);
            }

            @Override
            public void onAdShowed(Object adObj) {
                System.out.println(name + ": shown");
            }

            @Override
            public void onAdClicked(Object adObj) {
                System.out.println(name + ": clicked");
            }

            @Override
            public void onAdClosed(Object adObj) {
                System.out.println(name + ": closed");
            }

            @Override
            public void onAdVideoPlayFinish(Object adObj) {
                System.out.println(name + ": video finished");
            }
        });
        // This callback runs after reset has cleared the requester's state, so it prints showing
        // false.
        requester.setResetCallback(r -> System.out.println(name + ": reset, showing " + requester.isShowing()));

        requester.load();
        // Idling the main looper runs the load answers posted to it, so the result is in before
        // availability is checked.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(name + ": loaded and available " + requester.isLoadedAvailable());
        requester.show(activity);
        // Building the ad screen, finishing it, then pausing, stopping and destroying it imitates
        // the user's close, which the close hooks on that activity report to the listener.
        ActivityController<? extends Activity> screen = Robolectric.buildActivity(adScreen).setup();
        screen.get().finish();
        screen.pause().stop().destroy();
        // Clearing the requester lets the same object load again.
        requester.reset();
    }
}
