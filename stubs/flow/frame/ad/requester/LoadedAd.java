package flow.frame.ad.requester;

import flow.frame.ad.opt.AbsAdOpt;
import flow.frame.lib.IAdHelper;

/**
 * Stand-in for the ad framework's loaded ad: the opt that took it, the SDK's ad and its source.
 */
public class LoadedAd {

    public final AbsAdOpt opt;
    public final Object adObj;
    public final IAdHelper.IAdSource adItem;

    public LoadedAd(AbsAdOpt opt, Object adObj, IAdHelper.IAdSource adItem) {
        this.opt = opt;
        this.adObj = adObj;
        this.adItem = adItem;
    }

    @Override
    public String toString() {
        return "LoadedAd(" + opt.mTag + ", " + adObj + ")";
    }
}
