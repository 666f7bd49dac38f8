/*
 * Adapts AppLovin MAX rewarded ads to the flow.frame ad pipeline through one shared instance.
 * onAttach sets up the AppLovin SDK and turns test ads on or off from the core's test-server flag.
 * prepare registers an out-loader for this ad type; that loader builds a MaxRewardedAd, wires it
 * to an ApplovinRewardLinker that receives the SDK callbacks, and starts the load. isAvailable and
 * show later read the MaxRewardedAd back from LoadedAd.adObj.
 */
package com.cs.bd.luckydog.core.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.ad.SimpleAdOpt;
import com.cs.bd.luckydog.core.statistic.Statistics;
import com.cs.bd.luckydog.core.util.LogUtils;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;

public class ApplovinRewardOpt extends SimpleAdOpt {

    public static final String TAG = "ApplovinRewardOpt";

    private static final AdType TYPE = new AdType(50, 4);

    /**
     * The constructor is private, so every requester reuses this one instance and its TYPE.
     */
    public static final ApplovinRewardOpt INSTANCE = new ApplovinRewardOpt();

    private ApplovinRewardOpt() {
        super(TAG, TYPE);
    }

    @Override
    public boolean canHandle(Object adObj) {
        // isAvailable and show cast adObj to MaxRewardedAd, so they fit only objects this check
        // accepts.
        return adObj instanceof MaxRewardedAd;
    }

    @Override
    public boolean isAvailable(LoadedAd loadedAd) {
        MaxRewardedAd ad = (MaxRewardedAd) loadedAd.adObj;
        // Readiness is read from the SDK object on each call rather than stored here.
        return ad.isReady();
    }

    @Override
    protected Class[] resolveClasses() {
        return new Class[]{
                AppLovinSdk.class,
                MaxRewardedAd.class
        };
    }

    @Override
    public void onAttach(AdRequester requester) throws Throwable {
        super.onAttach(requester);
        // The application context keeps the SDK from holding on to an activity.
        Context context = requester.getContext().getApplicationContext();
        // The mediation provider is set before initializeSdk so the SDK starts in MAX mode.
        AppLovinSdk.getInstance(context).setMediationProvider("max");
        AppLovinSdk.initializeSdk(context);
        boolean isTestServer = LuckyDogCore.getInstance().getParams().isTestServer();
        AppLovinSdk.getInstance(context).getSettings().setTestAdsEnabled(isTestServer);
    }

    @Override
    public void prepare(AdRequester requester, IAdHelper.IAdLoader loader) {
        // Both calls use the same TYPE key, tying the filter entry to the out-loader below.
        loader.addFilterType(TYPE);
        loader.addOutAdLoader(TYPE, new IAdHelper.IAdOutLoader() {
            @Override
            public void loadOutAd(Context context, IAdHelper.IOutLoaderListener outCallback, IAdHelper.IAdSource source) {
                LogUtils.v(TAG, "loadOutAd: 通过outLoader开始加载Applovin");
                // The requester's context must be an Activity; an application context fails this
                // cast with ClassCastException.
                Activity activity = (Activity) requester.getContext();
                MaxRewardedAd myIncent = MaxRewardedAd.getInstance(source.getAdUnitId(), activity);
                ApplovinRewardLinker linker = new ApplovinRewardLinker();
                linker.attach(myIncent, outCallback);
                // Each load installs a fresh linker, replacing the listener an earlier load set on
                // the same ad object.
                myIncent.setListener(linker);
                myIncent.loadAd();

                // 当前广告已经缓存，去判定当前是否可以上报广告加载成功
                if (myIncent.isReady()) {
                    LogUtils.v(requester.mTag, "loadOutAd: 当前 Applovin 平台已存在缓存好的广告，直接判定加载成功");
                    linker.invokeOutLoadSuccess(true);
                } else {
                    Statistics.uploadAdLoad(context, requester.getAdId());
                }
            }
        });
    }

    @Override
    public void show(LoadedAd loadedAd, Activity realAct) {
        MaxRewardedAd ad = (MaxRewardedAd) loadedAd.adObj;
        // An ad that is not ready is silently skipped, so the caller gets no signal.
        if (ad.isReady()) {
            ad.showAd();
        }
    }

}
