package flow.frame.ad.opt;

import java.util.Arrays;

import flow.frame.ad.AdType;
import flow.frame.ad.requester.AdRequester;
import flow.frame.lib.IAdHelper;

/**
 * Stand-in for the ad framework's opt: it handles the ads of its types for a requester.
 */
public abstract class AbsAdOpt {

    public final String mTag;
    private final AdType[] mResolveTypes;

    public AbsAdOpt(String tag, AdType... resolveTypes) {
        mTag = tag;
        mResolveTypes = resolveTypes;
    }

    public boolean resolves(AdType type) {
        return Arrays.asList(mResolveTypes).contains(type);
    }

    /**
     * Called by each requester that takes this opt: throws when a class the opt needs is missing
     * or onAttach fails, and the requester then leaves the opt out.
     */
    public final void attach(AdRequester requester) throws Throwable {
        resolveClasses();
        onAttach(requester);
    }

    /**
     * The classes that must load for this opt to work.
     */
    protected Class[] resolveClasses() {
        return new Class[0];
    }

    public void onAttach(AdRequester requester) throws Throwable {
    }

    /**
     * Registers the filter types and out loaders of this opt on a new loader.
     */
    public abstract void prepare(AdRequester requester, IAdHelper.IAdLoader loader);

    public abstract boolean canHandle(Object adObj);

    public boolean canUse(AdRequester requester, Object adObj) {
        return true;
    }

    public void destroy(AdRequester requester, Object adObj) {
    }
}
