/*
 * Plugs MoPub interstitials into the ad framework through an external loader. prepare registers
 * this option's type as a filter and installs an out-loader. When the framework calls that loader,
 * it initializes the AppLovin and MoPub SDKs with the requester's activity and creates an
 * interstitial for the source's ad unit id. It then binds a fresh linker between that interstitial
 * and the framework callback, hands the same linker to the requester, and starts the load. show
 * later plays the interstitial held by the LoadedAd, but only once it reports ready.
 */
package com.cs.bd.luckydog.core.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.ad.SimpleAdRequester;
import com.cs.bd.luckydog.core.statistic.Statistics;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.mopub.mobileads.MoPubInterstitial;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;

import java.util.HashMap;

public class MoPubInterstitialOpt extends AbsInterstitialAdOpt {

    public static final String TAG = "MoPubInterstitialOpt";

    /**
     * The same value is used both as the filter type and as the key of the out-loader in prepare,
     * so the two registrations stay paired.
     */
    private static final AdType TYPE = new AdType(39, 2);

    public static final MoPubInterstitialOpt INSTANCE = new MoPubInterstitialOpt();

    private MoPubInterstitialOpt() {
        super(TAG, TYPE);
    }

    @Override
    public boolean canHandle(Object adObj) {
        // Only MoPubInterstitial objects are claimed, which is the type that loadOutAd creates.
        return adObj instanceof MoPubInterstitial;
    }


    @Override
    protected Class[] resolveClasses() {
        return new Class[]{
                MoPub.class,
                MoPubInterstitial.class
        };
    }

    private SdkInitializationListener initSdkListener() {
        return new SdkInitializationListener() {
            @Override
            public void onInitializationFinished() {
                LogUtils.v(TAG, "onInitializationFinished()");
            }
        };
    }

    @Override
    public void prepare(AdRequester requester, IAdHelper.IAdLoader loader) {
        // The cast assumes the framework passes a SimpleAdRequester; any other requester fails
        // here, before anything is registered.
        SimpleAdRequester simpleAdRequester = (SimpleAdRequester) requester;
        loader.addFilterType(TYPE);
        loader.addOutAdLoader(TYPE, new IAdHelper.IAdOutLoader() {
            @Override
            public void loadOutAd(Context context, IAdHelper.IOutLoaderListener outCallback, IAdHelper.IAdSource source) {
                LogUtils.v(TAG, "loadOutAd: 通过outLoader开始加载MoPub插屏广告");
                // Both SDK initializations and the interstitial take this activity, so the
                // requester's context must be an Activity or the load throws ClassCastException.
                Activity activity = (Activity) requester.getContext();
                AppLovinSdk.initializeSdk(activity);
                HashMap<String, String> config = new HashMap<>();
                config.put("npa", "1");
                // The source's ad unit id serves both as the SDK configuration id and as the
                // interstitial's unit.
                SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(source.getAdUnitId());
                configBuilder.withMediatedNetworkConfiguration(GooglePlayServicesAdapterConfiguration.class.getName(), config);
                // The MoPub log level follows the core parameters: DEBUG when logging is enabled,
                // NONE otherwise.
                if (LuckyDogCore.getInstance().getParams().isLogEnable()) {
                    configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
                } else {
                    configBuilder.withLogLevel(MoPubLog.LogLevel.NONE);
                }
                // This runs on every load, and the interstitial is built right after without
                // waiting for the listener, which only logs.
                MoPub.initializeSdk(activity, configBuilder.build(), initSdkListener());
                MoPubInterstitial moPubInterstitial = new MoPubInterstitial(activity, source.getAdUnitId());
                // A new linker is built on every load, so events from an earlier interstitial stay
                // on its own linker and callback.
                MoPubInterstitialLinker linker = new MoPubInterstitialLinker();
                linker.attach(moPubInterstitial, outCallback);
                simpleAdRequester.setLinker(linker);
                // The listener is set before load() so that every load callback reaches the linker
                // and from there outCallback.
                moPubInterstitial.setInterstitialAdListener(linker);
                moPubInterstitial.load();
                // The load statistic is uploaded as soon as the request starts, not when it
                // succeeds.
                Statistics.uploadAdLoad(context, simpleAdRequester.getAdId());
            }
        });
    }

    @Override
    public void show(LoadedAd loadedAd, Activity realAct) {
        MoPubInterstitial ad = (MoPubInterstitial) loadedAd.adObj;
        // If the ad is not ready, show returns without doing anything and nothing is reported.
        if (ad.isReady()) {
            ad.show();
        }
    }

}
