/*
 * Plugs AppLovin MAX interstitials into the ad loader framework as one shared instance. onAttach
 * sets up the AppLovin SDK with the MAX mediation provider and turns on test ads when running
 * against the test server. prepare then registers an out-loader that creates a MaxInterstitialAd,
 * binds it through an ApplovinInterstitialLinker to the framework callback, and starts loading.
 * show displays the loaded ad only when it reports ready.
 */
package com.cs.bd.luckydog.core.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.sdk.AppLovinSdk;
import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.ad.SimpleAdRequester;
import com.cs.bd.luckydog.core.statistic.Statistics;
import com.cs.bd.luckydog.core.util.LogUtils;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;

public class ApplovinInterstitialOpt extends AbsInterstitialAdOpt {

    public static final String TAG = "ApplovinInterstitialOpt";

    private static final AdType TYPE = new AdType(20, 2);

    public static final ApplovinInterstitialOpt INSTANCE = new ApplovinInterstitialOpt();

    private ApplovinInterstitialOpt() {
        super(TAG, TYPE);
    }


    @Override
    public void show(LoadedAd loadedAd, Activity realAct) {
        MaxInterstitialAd maxInterstitialAd = (MaxInterstitialAd) loadedAd.adObj;
        // If the ad is not ready, show returns without displaying anything and raises no error.
        if(maxInterstitialAd.isReady()){
            maxInterstitialAd.showAd();
        }
    }

    @Override
    public boolean canHandle(Object adObj) {
        return adObj instanceof MaxInterstitialAd;
    }

    @Override
    protected Class[] resolveClasses() {
        return new Class[]{
                AppLovinSdk.class,
                MaxInterstitialAd.class,
        };
    }

    @Override
    public void onAttach(AdRequester requester) throws Throwable {
        super.onAttach(requester);
        // SDK setup runs after the base attach and always uses the application context.
        Context context = requester.getContext().getApplicationContext();
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
        //测试服务器下启用测试广告
        boolean isTestServer = LuckyDogCore.getInstance().getParams().isTestServer();
        AppLovinSdk.getInstance(context).getSettings().setTestAdsEnabled(isTestServer);
    }

    @Override
    public void prepare(final AdRequester requester, IAdHelper.IAdLoader loader) {
        final SimpleAdRequester simpleAdRequester = (SimpleAdRequester) requester;

        // Out-loaders get 31 * 1000 = 31000 ms before the loader's timeout applies.
        loader.setOutLoaderTimeout(31*1000L);

        loader.addFilterType(TYPE);
        loader.addOutAdLoader(TYPE, new IAdHelper.IAdOutLoader() {
            @Override
            public void loadOutAd(Context context, IAdHelper.IOutLoaderListener outCallback, IAdHelper.IAdSource source) {
                // Requires the requester's context to be an Activity, because MaxInterstitialAd is
                // built with one; any other context throws ClassCastException.
                Activity activity = (Activity) requester.getContext();
                MaxInterstitialAd interstitialAd = new MaxInterstitialAd(source.getAdUnitId(), activity);
                ApplovinInterstitialLinker linker = new ApplovinInterstitialLinker(requester.mTag);
                linker.attach(interstitialAd, outCallback);
                simpleAdRequester.setLinker(linker);
                // The linker acts as the ad's listener, and it is bound to the framework callback
                // before loadAd starts.
                interstitialAd.setListener(linker);
                interstitialAd.loadAd();
                LogUtils.v(TAG, "loadOutAd: 通过outLoader开始加载Applovin, tag = " , linker.mTag);
                // The load statistic uses the context passed to loadOutAd, not the Activity used
                // to build the ad.
                Statistics.uploadAdLoad(context, simpleAdRequester.getAdId());
            }
        });
    }
}
