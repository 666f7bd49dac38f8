/*
 * Bridges an ad network's own callbacks to the single IAdHelper.IOutLoaderListener that the ad
 * framework hands to an out-loader. attach binds one ad object and listener and re-arms two
 * once-flags. The invoke methods then forward events together with that ad object. The load result
 * and the close event are each forwarded at most once per attach, while shown, clicked and
 * video-finish events pass through every time. Subclasses map SDK listener methods onto these
 * invoke methods, and the fix methods register activity lifecycle listeners that raise close when
 * a given ad activity class finishes. The fields are volatile so that writes made by attach or
 * clear are seen by callbacks running on other threads.
 */
package com.cs.bd.luckydog.core.ad;

import android.app.Activity;

import com.cs.bd.luckydog.core.LuckyDogCore;
import com.cs.bd.luckydog.core.util.ActivityListenerImpl;
import com.cs.bd.luckydog.core.util.LogUtils;

import flow.frame.lib.IAdHelper;

/**
 * 用来辅助外部广告返回结果的 辅助类
 */
public class OutAdLinker {

    /**
     * Public and non-final so subclasses can extend it, as ApplovinInterstitialLinker does by
     * appending its instance hash.
     */
    public String mTag;

    private volatile IAdHelper.IOutLoaderListener mOutLoaderCallback;
    private volatile Object mOutAdObj;
    /**
     * Set once a success or failure has been forwarded; any later load result is dropped until
     * attach or clear resets it.
     */
    private volatile boolean mOnceInvokeResult;
    /**
     * Separate guard so that a close reported both by the SDK and by a lifecycle listener reaches
     * the callback only once.
     */
    private volatile boolean mOnceInvokeClosed;

    public OutAdLinker(String tag) {
        mTag = tag;
    }

    /**
     * Drops the callback and ad object so that later events reach nobody, and re-arms both
     * once-flags.
     */
    public void clear() {
        mOutLoaderCallback = null;
        mOutAdObj = null;
        mOnceInvokeResult = false;
        mOnceInvokeClosed = false;
    }

    /**
     * Replaces only the ad object passed to later callbacks; the listener and the once-flags are
     * untouched.
     */
    public OutAdLinker setOutAdObj(Object outAdObj) {
        mOutAdObj = outAdObj;
        return this;
    }

    final public OutAdLinker attach(Object attachedAdObj, IAdHelper.IOutLoaderListener outLoaderCallback) {
        this.mOutAdObj = attachedAdObj;
        this.mOutLoaderCallback = outLoaderCallback;
        mOnceInvokeResult = false;
        mOnceInvokeClosed = false;
        return this;
    }

    public void invokeOutLoadSuccess(final boolean isCache) {
        // The flag is set before the null check, so a result that arrives while no callback is
        // attached still uses up the single result for this attach.
        if (!mOnceInvokeResult) {
            mOnceInvokeResult = true;
            // Local copy so that a concurrent clear cannot null the field between the check and
            // the call.
            final IAdHelper.IOutLoaderListener outCallback = mOutLoaderCallback;
            if (outCallback != null) {
                outCallback.onFinish(mOutAdObj);
            }
        }
    }

    public void invokeOutLoadFailed(final int errCode) {
        if (!mOnceInvokeResult) {
            mOnceInvokeResult = true;

            IAdHelper.IOutLoaderListener outCallback = mOutLoaderCallback;
            if (outCallback != null) {
                outCallback.onException(errCode);
            }
        }
    }

    /**
     * Not guarded, so every show event is forwarded.
     */
    public void invokeOutLoaderOnAdShowed() {
        IAdHelper.IOutLoaderListener outCallback = mOutLoaderCallback;
        if (outCallback != null) {
            outCallback.onAdShowed(mOutAdObj);
        }
    }

    public void invokeOutLoaderOnAdClicked() {
        IAdHelper.IOutLoaderListener outCallback = mOutLoaderCallback;
        if (outCallback != null) {
            outCallback.onAdClicked(mOutAdObj);
        }
    }

    public void invokeOutLoaderOnAdClosed() {
        if (!mOnceInvokeClosed) {
            mOnceInvokeClosed = true;
            IAdHelper.IOutLoaderListener outCallback = mOutLoaderCallback;
            if (outCallback != null) {
                outCallback.onAdClosed(mOutAdObj);
            }
        }
    }

    public void invokeOutLoaderOnAdVideoPlayFinish() {
        IAdHelper.IOutLoaderListener outCallback = mOutLoaderCallback;
        if (outCallback != null) {
            outCallback.onAdVideoPlayFinish(mOutAdObj);
        }
    }

    /**
     * 监听界面关闭来执行 close 回调
     */
    protected void fixCloseCallback(final String tag, final Class actClz) throws Throwable {
        // Registers on the Application so lifecycle events of every activity arrive here. Matching
        // uses exact class equality, so subclasses of actClz do not trigger close.
        LuckyDogCore.getInstance().getApp().registerActivityLifecycleCallbacks(new ActivityListenerImpl() {

            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);

                // A pause alone also happens when the ad screen is merely covered; only a pause
                // while finishing counts as a close.
                if (!activity.isFinishing())
                    return;

                if (activity.getClass() == actClz) {
                    LogUtils.d(tag, "onActivityPaused: 监听到 ", actClz, " 的界面关闭，主动触发 close 方法");
                    OutAdLinker.this.invokeOutLoaderOnAdClosed();
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Destruction also triggers close, which covers an activity that is destroyed
                // without a finishing pause; the close once-flag keeps the two paths from closing
                // twice.
                super.onActivityDestroyed(activity);

                if (activity.getClass() == actClz) {
                    LogUtils.d(tag, "onActivityDestroyed: 监听到 ", actClz, " 的界面关闭，主动触发 close 方法");
                    OutAdLinker.this.invokeOutLoaderOnAdClosed();
                }
            }
        });
    }

    /**
     * Same as fixCloseCallback, but reacts only to a finishing pause, not to destruction.
     */
    protected void fixMoPubCloseCallback(final String tag, final Class actClz) throws Throwable {
        LuckyDogCore.getInstance().getApp().registerActivityLifecycleCallbacks(new ActivityListenerImpl() {
            @Override
            public void onActivityPaused(Activity activity) {
                super.onActivityPaused(activity);
                if (!activity.isFinishing())
                    return;

                if (activity.getClass() == actClz) {
                    LogUtils.d(tag, "onActivityPaused: 监听到 ", actClz, " 的界面关闭，主动触发 close 方法");
                    OutAdLinker.this.invokeOutLoaderOnAdClosed();
                }
            }
        });
    }
}
