package com.cs.bd.luckydog.core.ad.interstitial;

import com.cs.bd.luckydog.core.ad.OutAdLinker;
import com.cs.bd.luckydog.core.util.LogUtils;
import com.google.android.gms.ads.AdActivity;
import com.google.android.gms.ads.AdListener;

/**
 * Maps the AdListener events of one AdMob interstitial onto OutAdLinker, and reports close when
 * AdActivity finishes.
 */
public class AdmobInterstitialLinker extends OutAdLinker {

    public AdmobInterstitialLinker(String tag) {
        super(tag);
        // Catching Throwable also covers linkage errors, for example when AdActivity's class
        // cannot be loaded, so building the linker never fails from this hook; the error is only
        // printed.
        try {
            fixCloseCallback(mTag, AdActivity.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Each call builds a new AdListener, but every one of them reports through this same linker
     * and its tag.
     */
    public AdListener asAdmobListener() {
        return new AdListener() {
            @Override
            public void onAdLoaded() {
                LogUtils.d(mTag, "onAdLoaded()");
                // The load success always passes false as its flag here, which the statistics
                // record shows as the trailing "false" of ad_request_success.
                invokeOutLoadSuccess(false);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogUtils.d(mTag, "onAdFailedToLoad: ", errorCode);
                // The AdMob error code goes on unchanged as the failure code given to the
                // requester's listener.
                invokeOutLoadFailed(errorCode);
            }

            @Override
            public void onAdOpened() {
                LogUtils.d(mTag, "onAdOpened()");
                invokeOutLoaderOnAdShowed();
            }

            @Override
            public void onAdClicked() {
                LogUtils.d(mTag, "onAdClicked()");
                invokeOutLoaderOnAdClicked();
            }

            @Override
            public void onAdClosed() {
                LogUtils.d(mTag, "onAdClosed()");
                // AdActivity finishing can also report the close; the linker lets one close
                // through per attach, so the listener still sees it once.
                invokeOutLoaderOnAdClosed();
            }
        };
    }
}
