package flow.frame.ad.requester;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import flow.frame.ad.AdType;
import flow.frame.ad.opt.AbsAdOpt;
import flow.frame.lib.IAdHelper;
import server.AdServer;
import server.StatisticsServer;

/**
 * Stand-in for the ad framework's requester: loads the ad of one ad id through its opts, holds it
 * and passes its events on to the listener that the caller sets.
 */
public class AdRequester {

    /**
     * Failure codes of a load that no SDK gave one.
     */
    public static final int ERR_NO_AD = -1;
    public static final int ERR_TIMEOUT = -2;

    public final String mTag;
    private final Context mContext;
    private final int mAdId;
    private final List<AbsAdOpt> mOpts = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IAdHelper.IOutLoaderListener mListener;
    private Load mLoad;
    private LoadedAd mLoadedAd;

    /**
     * @param params the host's settings, which the framework only takes
     */
    public AdRequester(String tag, Context context, Object params, int adId, AbsAdOpt... opts) {
        mTag = tag;
        mContext = context;
        mAdId = adId;
        for (AbsAdOpt opt : opts) {
            try {
                opt.attach(this);
                mOpts.add(opt);
            } catch (Throwable e) {
                Log.w(tag, "left out " + opt.mTag, e);
            }
        }
    }

    public Context getContext() {
        return mContext;
    }

    public int getAdId() {
        return mAdId;
    }

    public LoadedAd getLoadedAd() {
        return mLoadedAd;
    }

    public void setListener(IAdHelper.IOutLoaderListener listener) {
        mListener = listener;
    }

    public void onLoaderCreated(IAdHelper.IAdLoader loader) {
    }

    /**
     * Loads through the first source of the ad id that an opt has an out loader for. The result
     * reaches the listener once: loaded, failed, or failed when the loader's timeout passes.
     */
    public void load() {
        clear();
        Loader loader = new Loader();
        onLoaderCreated(loader);
        for (AbsAdOpt opt : mOpts) {
            opt.prepare(this, loader);
        }
        Load load = mLoad = new Load();
        for (IAdHelper.IAdSource source : AdServer.getSources(mAdId)) {
            IAdHelper.IAdOutLoader outLoader = loader.mOutLoaders.get(source.getAdType());
            if (outLoader != null && loader.mFilterTypes.contains(source.getAdType())) {
                load.mSource = source;
                mHandler.postDelayed(load, loader.mTimeout);
                outLoader.loadOutAd(mContext, load, source);
                return;
            }
        }
        load.onException(ERR_NO_AD);
    }

    public void uploadAdShow() {
        StatisticsServer.receive("ad_show||" + mAdId);
    }

    public void notifyVideoFinished() {
        if (mListener != null) {
            mListener.onAdVideoPlayFinish(mLoad != null ? mLoad.mAdObj : null);
        }
    }

    /**
     * Destroys the loaded ad through its opt and forgets it.
     *
     * @return whether there was one
     */
    public boolean reset() {
        LoadedAd loadedAd = mLoadedAd;
        mLoadedAd = null;
        if (loadedAd == null) {
            return false;
        }
        loadedAd.opt.destroy(this, loadedAd.adObj);
        return true;
    }

    /**
     * Detaches the current load: its late callbacks no longer reach this requester.
     */
    public void clear() {
        if (mLoad != null) {
            mHandler.removeCallbacks(mLoad);
        }
        mLoad = null;
    }

    private static class Loader implements IAdHelper.IAdLoader {
        long mTimeout;
        final Set<AdType> mFilterTypes = new HashSet<>();
        final Map<AdType, IAdHelper.IAdOutLoader> mOutLoaders = new HashMap<>();

        @Override
        public void setOutLoaderTimeout(long timeout) {
            mTimeout = timeout;
        }

        @Override
        public void addFilterType(AdType type) {
            mFilterTypes.add(type);
        }

        @Override
        public void addOutAdLoader(AdType type, IAdHelper.IAdOutLoader outLoader) {
            mOutLoaders.put(type, outLoader);
        }
    }

    /**
     * One load: the first result wins, and nothing reaches the listener once it is detached.
     * As a Runnable it is the timeout.
     */
    private class Load implements IAdHelper.IOutLoaderListener, Runnable {
        IAdHelper.IAdSource mSource;
        Object mAdObj;
        boolean mDone;

        private IAdHelper.IOutLoaderListener listener() {
            return mLoad == this ? mListener : null;
        }

        private boolean takeResult() {
            if (mLoad != this || mDone) {
                return false;
            }
            mDone = true;
            mHandler.removeCallbacks(this);
            return true;
        }

        private void fail(int errCode) {
            Log.d(mTag, "load failed: " + errCode);
            if (listener() != null) {
                listener().onException(errCode);
            }
        }

        @Override
        public void run() {
            onException(ERR_TIMEOUT);
        }

        @Override
        public void onFinish(Object adObj) {
            if (!takeResult()) {
                return;
            }
            mAdObj = adObj;
            for (AbsAdOpt opt : mOpts) {
                if (opt.resolves(mSource.getAdType()) && opt.canHandle(adObj)
                        && opt.canUse(AdRequester.this, adObj)) {
                    mLoadedAd = new LoadedAd(opt, adObj, mSource);
                    if (listener() != null) {
                        listener().onFinish(adObj);
                    }
                    return;
                }
            }
            fail(ERR_NO_AD);
        }

        @Override
        public void onException(int errCode) {
            if (takeResult()) {
                fail(errCode);
            }
        }

        @Override
        public void onAdShowed(Object adObj) {
            if (listener() != null) {
                listener().onAdShowed(adObj);
            }
        }

        @Override
        public void onAdClicked(Object adObj) {
            if (listener() != null) {
                listener().onAdClicked(adObj);
            }
        }

        @Override
        public void onAdClosed(Object adObj) {
            if (listener() != null) {
                listener().onAdClosed(adObj);
            }
        }

        @Override
        public void onAdVideoPlayFinish(Object adObj) {
            if (listener() != null) {
                listener().onAdVideoPlayFinish(adObj);
            }
        }
    }
}
