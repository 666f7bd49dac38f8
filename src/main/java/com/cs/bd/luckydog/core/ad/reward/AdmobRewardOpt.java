/*
 * Plugs AdMob rewarded video into the framework. AdMob hands out one RewardedVideoAd per context,
 * and the single AdmobRewardLinker instance acts both as its listener and as the bridge to the
 * framework callback. prepare sets that listener at once and then registers an out-loader. The
 * out-loader initializes MobileAds, attaches the linker, and requests an ad, reporting success
 * immediately when one is already cached. canUse sends the mediation adapter name to statistics
 * and flags MoPub-mediated ads as finished. destroy releases the ad after the base cleanup.
 */
package com.cs.bd.luckydog.core.ad.reward;

import android.app.Activity;
import android.content.Context;

import com.cs.bd.luckydog.core.ad.SimpleAdOpt;
import com.cs.bd.luckydog.core.ad.SimpleAdRequester;
import com.cs.bd.luckydog.core.statistic.Statistics;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardedVideoAd;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;

public class AdmobRewardOpt extends SimpleAdOpt {

    public static final String TAG = "AdmobRewardOpt";

    private static final AdType TYPE = new AdType(8, 4);

    public static final AdmobRewardOpt INSTANCE = new AdmobRewardOpt();

    private AdmobRewardOpt() {
        super(TAG, TYPE);
    }

    @Override
    public boolean canHandle(Object adObj) {
        return adObj instanceof RewardedVideoAd;
    }


    /**
     * Whatever happens inside, the result is always the base class's answer; exceptions from the
     * mediation lookup are caught so they cannot stop that call.
     */
    @Override
    public boolean canUse(AdRequester adRequester, Object adObj) {
        // 通过 admob 返回的 mediation adapter 名称判定广告是否来自 Mopub
        if (adObj instanceof RewardedVideoAd) {
            RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) adObj;
            try {
                String mediationName = rewardedVideoAd.getMediationAdapterClassName();
                LogUtils.d(TAG, "canUse: Mediation Name:", mediationName);
                // The request-success statistic is sent every time canUse sees a RewardedVideoAd,
                // even when mediationName is null.
                Statistics.uploadAdRequestSuccess(adRequester.getContext(), mediationName, adRequester.getAdId(), false);
                // For example, an adapter name beginning with "mopub" calls notifyVideoFinished on
                // the requester, while null or any other name leaves it untouched.
                if (mediationName != null && mediationName.startsWith("mopub")) {
                    adRequester.notifyVideoFinished();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.d(TAG, "canUse: 获取 Mediation Name 发生异常：", e);
            }
        }
        return super.canUse(adRequester, adObj);
    }

    @Override
    public void destroy(AdRequester adRequester, Object adObj) {
        // The base cleanup runs first; after that, the SDK ad is destroyed using the requester's
        // context.
        super.destroy(adRequester, adObj);
        if (adObj instanceof RewardedVideoAd) {
            RewardedVideoAd rewardedVideoAd = (RewardedVideoAd) adObj;
            rewardedVideoAd.destroy(adRequester.getContext());
        }
    }

    @Override
    public boolean isAvailable(LoadedAd loadedAd) {
        RewardedVideoAd ad = (RewardedVideoAd) loadedAd.adObj;
        return ad.isLoaded();
    }

    @Override
    protected Class[] resolveClasses() {
        return new Class[]{
                MobileAds.class,
                RewardedVideoAd.class
        };
    }

    @Override
    public void prepare(AdRequester requester, IAdHelper.IAdLoader loader) {
        // The listener is attached here, before any load is requested, as well as again inside
        // loadOutAd.
        RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(requester.getContext());
        ad.setRewardedVideoAdListener(AdmobRewardLinker.INSTANCE);

        SimpleAdRequester simpleAdRequester = (SimpleAdRequester) requester;

        loader.addFilterType(TYPE);
        loader.addOutAdLoader(TYPE, new IAdHelper.IAdOutLoader() {
            @Override
            public void loadOutAd(Context context, IAdHelper.IOutLoaderListener outCallback, IAdHelper.IAdSource source) {
                RewardedVideoAd ad = MobileAds.getRewardedVideoAdInstance(context);
                // MobileAds is initialized with the application context and the source's init id
                // on every load.
                MobileAds.initialize(requester.getContext().getApplicationContext(), source.getSourceInitId());
                // Every load attaches to this same shared linker, and the requester receives that
                // shared instance too.
                AdmobRewardLinker linker = AdmobRewardLinker.INSTANCE;
                ad.setRewardedVideoAdListener(linker);
                linker.attach(ad, outCallback);
                simpleAdRequester.setLinker(linker);
                // loadAd works asynchronously, so a true isLoaded right after it means an ad was
                // already cached from earlier.
                ad.loadAd(source.getAdUnitId(), new AdRequest.Builder().build());

                // 当前广告已经缓存，去判定当前是否可以上报广告加载成功
                if (ad.isLoaded()) {
                    LogUtils.v(simpleAdRequester.mTag, "loadOutAd: 当前 Admob 平台已经存在缓存好的广告，直接判定加载成功");
                    linker.invokeOutLoadSuccess(true);
                } else {
                    LogUtils.v(simpleAdRequester.mTag, "loadOutAd: 通过 admob.loadAd 获取广告");
                    Statistics.uploadAdLoad(context, simpleAdRequester.getAdId());
                }
            }
        });
    }

    @Override
    public void show(LoadedAd loadedAd, Activity realAct) {
        RewardedVideoAd ad = (RewardedVideoAd) loadedAd.adObj;
        // There is no readiness check here; isAvailable is where isLoaded is consulted.
        ad.show();
    }

}
