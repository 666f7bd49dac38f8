/*
 * Plugs AdMob interstitials into the ad loader framework as one shared instance. prepare registers
 * an out-loader for this ad type. When the framework calls that loader, it builds an
 * InterstitialAd, binds it through an AdmobInterstitialLinker to the framework callback, and
 * starts the request. Once an ad is loaded, canUse reports which mediation adapter served it, and
 * show displays it.
 */
package com.cs.bd.luckydog.core.ad.interstitial;

import android.app.Activity;
import android.content.Context;

import com.cs.bd.luckydog.core.ad.SimpleAdRequester;
import com.cs.bd.luckydog.core.statistic.Statistics;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.ad.requester.LoadedAd;
import flow.frame.lib.IAdHelper;

public class AdmobInterstitialOpt extends AbsInterstitialAdOpt {

    public static final String TAG = "AdmobInterstitialOpt";
    /**
     * Ad type used both as the loader filter and as the key for the out-loader registered in
     * prepare.
     */
    private static final AdType TYPE = new AdType(8, 2);

    public static final AdmobInterstitialOpt INSTANCE = new AdmobInterstitialOpt();

    private AdmobInterstitialOpt() {
        super(TAG, TYPE);
    }

    @Override
    protected Class[] resolveClasses() {
        // AdMob SDK classes this option depends on: the interstitial ad and its display activity.
        return new Class[]{
                InterstitialAd.class,
                AdActivity.class
        };
    }


    @Override
    public void prepare(final AdRequester requester, IAdHelper.IAdLoader loader) {
        // The cast throws ClassCastException unless the requester is a SimpleAdRequester, which is
        // where the linker is stored.
        final SimpleAdRequester simpleAdRequester = (SimpleAdRequester) requester;
        loader.addFilterType(TYPE);
        //addOutAdLoader 添加了一个outLoader
        loader.addOutAdLoader(TYPE, new IAdHelper.IAdOutLoader() {

            @Override
            public void loadOutAd(Context context, IAdHelper.IOutLoaderListener outCallback, IAdHelper.IAdSource source) {
                // 初始化
                MobileAds.initialize(simpleAdRequester.getContext(), source.getSourceInitId());
                AdmobInterstitialLinker linker = new AdmobInterstitialLinker(simpleAdRequester.mTag);

                // The ad is built on the application context rather than on the requester's own
                // context.
                InterstitialAd interstitialAd = new InterstitialAd(simpleAdRequester.getContext().getApplicationContext());
                interstitialAd.setAdUnitId(source.getAdUnitId());
                interstitialAd.setAdListener(linker.asAdmobListener());
                // The linker is bound to the ad and the framework callback, and kept on the
                // requester, before loadAd starts the request.
                linker.attach(interstitialAd, outCallback);
                simpleAdRequester.setLinker(linker);
                //谷歌广告有单独的广告请求类
                interstitialAd.loadAd(new AdRequest.Builder().build());
                LogUtils.v(TAG, "loadOutAd: 通过 admob.loadAd 获取广告");
                Statistics.uploadAdLoad(simpleAdRequester.getContext(), simpleAdRequester.getAdId());
            }
        });
    }

    @Override
    public boolean canHandle(Object adObj) {
        return adObj instanceof InterstitialAd;
    }

    @Override
    public boolean canUse(AdRequester adRequester, Object adObj) {

        if(adObj instanceof InterstitialAd){
            InterstitialAd interstitialAd = (InterstitialAd) adObj;

            // Reporting runs only for InterstitialAd objects, and any failure while reading the
            // mediation name is caught and logged. The returned value always comes from
            // super.canUse.
            try {
                String mediationName = interstitialAd.getMediationAdapterClassName();
                LogUtils.d(TAG, "canUse: Mediation Name:", mediationName);
                Statistics.uploadAdRequestSuccess(adRequester.getContext(), mediationName, adRequester.getAdId(), false);
            } catch (Throwable e) {
                e.printStackTrace();
                LogUtils.d(TAG, "canUse: 获取 Mediation Name 发生异常：", e);
            }
        }

        return super.canUse(adRequester, adObj);
    }

    @Override
    public void show(LoadedAd loadedAd, Activity realAct) {
        // Relies on canHandle having accepted this ad; any other adObj type throws
        // ClassCastException.
        InterstitialAd interstitialAd = (InterstitialAd) loadedAd.adObj;
        interstitialAd.show();
    }
}
