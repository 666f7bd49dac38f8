package flow.frame.lib;

import android.content.Context;

import flow.frame.ad.AdType;

/**
 * Stand-in for the ad framework's loader interfaces.
 */
public interface IAdHelper {

    interface IAdLoader {
        void setOutLoaderTimeout(long timeout);

        void addFilterType(AdType type);

        void addOutAdLoader(AdType type, IAdOutLoader outLoader);
    }

    /**
     * Loads an ad of an outside SDK and reports it to the listener.
     */
    interface IAdOutLoader {
        void loadOutAd(Context context, IOutLoaderListener listener, IAdSource source);
    }

    interface IOutLoaderListener {
        void onFinish(Object adObj);

        void onException(int errCode);

        void onAdShowed(Object adObj);

        void onAdClicked(Object adObj);

        void onAdClosed(Object adObj);

        void onAdVideoPlayFinish(Object adObj);
    }

    /**
     * A source that the ad server names for an ad id.
     */
    interface IAdSource {
        AdType getAdType();

        String getAdUnitId();

        String getSourceInitId();
    }
}
