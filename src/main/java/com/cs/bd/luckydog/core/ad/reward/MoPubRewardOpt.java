/*
 * Adapts MoPub rewarded videos to the flow.frame ad pipeline through one shared instance. On every
 * out-load it initializes AppLovin and MoPub, passing MoPub the ad unit id, a Google Play Services
 * adapter map and a log level taken from the core params. It then creates a MoPubRewardLinker,
 * stores it on the SimpleAdRequester and makes it the global rewarded-video listener before the
 * load starts. Availability and showing go through MoPubRewardedVideos' static methods, keyed by
 * the ad item's unit id, not through the MoPubRewardedVideo object. prepare needs a
 * SimpleAdRequester, and loading needs an Activity context.
 */
package com.cs.bd.luckydog.core.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.applovin.sdk.AppLovinSdk;
import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.ad.SimpleAdOpt;
import com.cs.bd.luckydog.core.ad.SimpleAdRequester;
import com.cs.bd.luckydog.core.statistic.Statistics;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.mopub.common.SdkInitializationListener;
import com.mopub.common.logging.MoPubLog;
import com.mopub.mobileads.GooglePlayServicesAdapterConfiguration;
import com.mopub.mobileads.MoPubRewardedVideo;
import com.mopub.mobileads.MoPubRewardedVideos;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;

import java.util.HashMap;

public class MoPubRewardOpt extends SimpleAdOpt {

    public static final String TAG = "MoPubRewardOpt";

    private static final AdType TYPE = new AdType(39, 4);

    public static final MoPubRewardOpt INSTANCE = new MoPubRewardOpt();

    private MoPubRewardOpt() {
        super(TAG, TYPE);
    }

    @Override
    public boolean canHandle(Object adObj) {
        // The MoPubRewardedVideo here is only the object handed to the linker; the loaded state is
        // looked up by unit id in isAvailable.
        return adObj instanceof MoPubRewardedVideo;
    }


    @Override
    public boolean isAvailable(LoadedAd loadedAd) {
        // Availability is keyed by the ad item's unit id, matching the id passed to
        // loadRewardedVideo.
        return MoPubRewardedVideos.hasRewardedVideo(loadedAd.adItem.getAdUnitId());
    }

    @Override
    protected Class[] resolveClasses() {
        return new Class[]{
                MoPub.class,
                MoPubRewardedVideo.class
        };
    }

    /**
     * The listener only logs; loading does not wait for initialization to finish.
     */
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
        // Any requester that is not a SimpleAdRequester makes this cast throw a
        // ClassCastException.
        SimpleAdRequester simpleAdRequester = (SimpleAdRequester) requester;
        loader.addFilterType(TYPE);
        loader.addOutAdLoader(TYPE, new IAdHelper.IAdOutLoader() {
            @Override
            public void loadOutAd(Context context, IAdHelper.IOutLoaderListener outCallback, IAdHelper.IAdSource source) {
                LogUtils.v(TAG, "loadOutAd: 通过outLoader开始加载MoPub激励视频广告");
                Activity activity = (Activity) requester.getContext();
                AppLovinSdk.initializeSdk(activity);
                HashMap<String, String> config = new HashMap<>();
                // This map is handed unchanged to the Google Play Services adapter as its mediated
                // network configuration.
                config.put("npa", "1");
                // The configuration uses the same ad unit id that is loaded below.
                SdkConfiguration.Builder configBuilder = new SdkConfiguration.Builder(source.getAdUnitId());
                configBuilder.withMediatedNetworkConfiguration(GooglePlayServicesAdapterConfiguration.class.getName(), config);
                // Debug logging follows the core's log switch; otherwise MoPub logging is off.
                if (LuckyDogCore.getInstance().getParams().isLogEnable()) {
                    configBuilder.withLogLevel(MoPubLog.LogLevel.DEBUG);
                } else {
                    configBuilder.withLogLevel(MoPubLog.LogLevel.NONE);
                }
                // Initialization runs on every loadOutAd call, and the load below starts without
                // waiting for its listener.
                MoPub.initializeSdk(activity, configBuilder.build(), initSdkListener());

                MoPubRewardedVideo moPubRewardedVideo = new MoPubRewardedVideo();
                MoPubRewardLinker linker = new MoPubRewardLinker();
                linker.attach(moPubRewardedVideo, outCallback);
                // The linker is kept on the requester as well as being registered with MoPub
                // below.
                simpleAdRequester.setLinker(linker);


                // This listener is static and global, so the newest linker receives the events for
                // every unit and replaces any earlier one.
                MoPubRewardedVideos.setRewardedVideoListener(linker);
                MoPubRewardedVideos.loadRewardedVideo(source.getAdUnitId());
                // The load is counted every time, unlike the AppLovin loader, which skips counting
                // when an ad is already cached.
                Statistics.uploadAdLoad(context, simpleAdRequester.getAdId());
            }
        });
    }

    @Override
    public void show(LoadedAd loadedAd, Activity realAct) {
        // There is no readiness check here; the show request goes straight to MoPub by unit id.
        MoPubRewardedVideos.showRewardedVideo(loadedAd.adItem.getAdUnitId());
    }

}
