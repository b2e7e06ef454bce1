/*
 * Runs a group of ad loaders as one chain for a position. requestLoad starts every loader and arms
 * a timeout on a main-thread handler. Each loader's outcome comes back through onLoadCompleted or
 * onLoadAttempt into onLoaderResult and then requestNextAd. onLoaderResult moves a head/current
 * cursor, then dispatches a winning loader, parks a success as pendingLoader, or on total failure
 * falls back to the parent group or a share pool. loadDispatched and hasSucceed record the
 * outcome, and observers on notifier take over delivery whenever any are registered.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Observable;

public abstract class AdChainLoader extends AdLoaderGroup {
    /**
     * The chain's own cursor; getChainState may return a parent's instead, but onLoaderResult and
     * requestLoad write only this one.
     */
    private final ChainState chainState = new ChainState();
    protected ChainNotifier notifier;
    protected final Handler mainHandler;
    /**
     * Best success that could not be dispatched at once; a lower getWeightL replaces it, and a
     * later failure may let it preempt and be dispatched.
     */
    private AdLoader pendingLoader;

    /**
     * Set once a result went out or the top-level fallback ran; it blocks further dispatch from
     * onLoaderResult.
     */
    protected boolean loadDispatched;

    public AdChainLoader(AdLoaderConfig config) {
        super(config);
        // Bound to the main looper so posted timeout tasks run on the UI thread and can all be
        // cancelled with removeCallbacksAndMessages(null).
        mainHandler = new Handler(Looper.getMainLooper());
    }

    // Prefers the parent chain's state once it has a head loader.
    private ChainState getChainState() {
        // Recurses upward, so a nested chain shares the state of the nearest ancestor chain whose
        // headLoader is set; otherwise its own state is used.
        if (parentGroup != null && (parentGroup instanceof AdChainLoader)) {
            ChainState ownerState = ((AdChainLoader) parentGroup).getChainState();
            if (ownerState.headLoader != null) {
                return ownerState;
            }
        }
        return chainState;
    }

    protected void requestNextAd() {

        // With observers present the event goes to them and no request event is uploaded.
        if (hasObservers()) {
            ChainEvent obj = new ChainEvent(TextResolver.resolveText(""));
            notifier.notifyObservers(obj);
            return;
        }
        // Each branch uploads one ad-unit request event; the failure and unfinished-parent cases
        // upload only at the top-level chain, while an enabled chain with an available loader
        // uploads at any level.
        if (isAllLoadFailed()) {
            if (parentGroup == null) {
                worker.uploadAdUnitRequestEvent(positionId);
            }
        } else if (isAllParentProcessed() && !hasSucceed) {
            if (parentGroup == null) {
                worker.uploadAdUnitRequestEvent(positionId);
            }
        } else if (enabled && getAvailableLoader() != null) {
            worker.uploadAdUnitRequestEvent(positionId);
        } else if (enabled && parentGroup == null) {
            worker.uploadAdUnitRequestEvent(positionId);
        } else if (isAllParentProcessed()) {
            worker.uploadAdUnitRequestEvent(positionId);
        }
    }

    protected boolean hasObservers() {
        return notifier != null && notifier.countObservers() > 0;
    }

    protected void onLoaderResult(AdLoader loader) {
        AdLoader sibling;
        // An empty chain has no loaders to scan, so cursor and dispatch state stay as they are.
        if (isEmpty()) {
            TextResolver.resolveText("");
            return;
        }
        AdLoader adLoader1 = firstLoader;
        // Walks the prefix of loaders that already have a result; headLoader advances each step
        // until it sits on a success, then stays. With results fail, ok, fail, headLoader ends at
        // the second loader.
        while (adLoader1 != null && adLoader1.mHasLoadResult) {
            if (chainState.headLoader != null) {
                if (!chainState.headLoader.loadSucceed) {
                    chainState.headLoader = adLoader1;
                }
            } else {
                chainState.headLoader = adLoader1;
            }
            adLoader1 = adLoader1.getNextLoader();
        }
        if (chainState.headLoader != null) {
            // The next position is the parked success if any, else the loader after head, else the
            // parent's first loader.
            if (pendingLoader != null) {
                chainState.currentLoader = pendingLoader;
            } else {
                AdLoader nextLoader = chainState.headLoader.getNextLoader();
                if (nextLoader != null) {
                    chainState.currentLoader = nextLoader;
                } else {
                    if (parentGroup != null && (sibling = parentGroup.firstLoader) != null) {
                        chainState.currentLoader = sibling;
                    }
                }
            }
        }

        if (loader.loadSucceed) {
            worker.addAdLoadedSuccessCount(positionId);
            // An enabled chain only releases and caches a successful loader; it does not dispatch
            // from here.
            if (enabled) {
                TextResolver.resolveText("");
                loader.getIndex();
                TextResolver.resolveText("");
                loader.getPositionId();
                TextResolver.resolveText("");
                loader.getPositionId();
                releaseLoader(loader);
                worker.autoPutCache(cacheKey, loader);
                return;
            }

            // Dispatches at once only if nothing went out yet and canPreemptFor allows it; pending
            // timeouts are cancelled first so none fires after the result.
            boolean preempt = canPreemptFor(loader);
            if (!loadDispatched && preempt) {
                mainHandler.removeCallbacksAndMessages(null);
                hasSucceed = true;
                TextResolver.resolveText("");
                loader.getIndex();
                TextResolver.resolveText("");
                loader.getPositionId();
                TextResolver.resolveText("");
                loader.getPositionId();
                dispatchLoaded(loader);
                loadDispatched = true;
            } else {
                // Keeps the success with the lowest getWeightL: pending weight 5 and new weight 3
                // swaps in the new one, a tie keeps the old. The loader is released and cached
                // either way.
                if (pendingLoader == null || pendingLoader.getWeightL() > loader.getWeightL()) {
                    pendingLoader = loader;
                }
                TextResolver.resolveText("");
                loader.getIndex();
                TextResolver.resolveText("");
                loader.getPositionId();
                TextResolver.resolveText("");
                loader.getPositionId();
                releaseLoader(loader);
                worker.autoPutCache(cacheKey, loader);
            }
        } else {
            // A failure in an enabled chain changes nothing more.
            if (enabled) {
                TextResolver.resolveText("");
                return;
            }
            // A failure can unblock the parked success: it is moved to the head of the chain and
            // dispatched.
            if (pendingLoader != null && !loadDispatched && canPreemptFor(pendingLoader)) {
                mainHandler.removeCallbacksAndMessages(null);
                hasSucceed = true;
                TextResolver.resolveText("");
                pendingLoader.getIndex();
                TextResolver.resolveText("");
                pendingLoader.getPositionId();
                TextResolver.resolveText("");
                pendingLoader.getPositionId();
                insertLoaderAtHead(pendingLoader);
                dispatchLoaded(pendingLoader);
                loadDispatched = true;
            } else if (isAllLoadFailed() && pendingLoader == null) {
                mainHandler.removeCallbacksAndMessages(null);
                hasSucceed = false;
                clearLoaders(true);
                if (!enabled) {
                    TextResolver.resolveText("");
                    startFallbackLoad();
                }
            }
        }
    }

    @Override
    public AdLoader getAvailableLoader() {
        // The chain's own successful loader first, then the nearest ancestor's, else null.
        AdLoader curLoader = getSucceedLoader();
        if (curLoader != null) {
            return curLoader;
        }
        return parentGroup != null ? parentGroup.getAvailableLoader() : null;
    }

    protected void startFallbackLoad() {
        // A nested chain hands the retry to its parent and returns without setting loadDispatched;
        // only the top-level chain notifies observers or listeners.
        if (parentGroup != null) {
            TextResolver.resolveText("");
            parentGroup.requestLoad();
            return;
        }

        TextResolver.resolveText("");
        if (hasObservers()) {
            ChainEvent event = new ChainEvent(TextResolver.resolveText(""));
            notifier.notifyObservers(event);
        } else {
            // A share-pool ad can mark success before the available-loader check; the loaded or
            // failed notice is posted to the UI thread.
            if (replaceWithSharePoolAd(null)) {
                hasSucceed = true;
            }
            AdLoader curLoader = getAvailableLoader();
            if (curLoader != null) {
                hasSucceed = true;
                TextResolver.resolveText("");
                ThreadUtils.runInUIThread(new AdLoadedNotifier(this));

            } else {
                TextResolver.resolveText("");
                ThreadUtils.runInUIThread(new LoadFailedTask(this));
            }
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        }
        loadDispatched = true;
    }

    @Override
    public void clearListener() {
        // Cancels pending timeouts so none calls back after the listeners are cleared.
        mainHandler.removeCallbacksAndMessages(null);
        super.clearListener();
    }

    protected ChainState getChainStateForSub() {
        return getChainState();
    }

    @Override
    public void requestLoad() {
        // With no loaders the fallback runs at once and no timeout is armed.
        if (isEmpty()) {
            startFallbackLoad();
            return;
        }

        AdLoader curLoader = firstLoader;
        // Starts all loaders back to back rather than one after another, counting one unit request
        // per loader.
        while (curLoader != null) {
            TextResolver.resolveText("");
            curLoader.getIndex();
            TextResolver.resolveText("");
            curLoader.getPositionId();
            TextResolver.resolveText("");
            curLoader.getSource().getSourceType();
            TextResolver.resolveText("");
            curLoader.load();
            worker.addUnitRequestNum(positionId);
            curLoader = curLoader.getNextLoader();
        }
        // startTime is the postDelayed delay in milliseconds; the cursor restarts at the first
        // loader after all loads begin.
        mainHandler.postDelayed(new LoadTimeoutTask(this), startTime);
        chainState.currentLoader = firstLoader;
    }

    @Override
    protected void onLoadCompleted(AdLoader loader) {
        TextResolver.resolveText("");
        loader.getIndex();
        TextResolver.resolveText("");
        loader.getPositionId();
        TextResolver.resolveText("");
        onLoaderResult(loader);
        requestNextAd();
    }

    protected void dispatchLoaded(AdLoader loader){
        // Observers get an event naming this chain as owner; otherwise the available loader goes
        // to replaceWithSharePoolAd and a debug runnable is posted to the UI thread.
        if (hasObservers()) {
            ChainEvent event = new ChainEvent(TextResolver.resolveText(""));
            event.owner = this;
            notifier.notifyObservers(event);
        } else {
            AdLoader curLoader = getAvailableLoader();
            replaceWithSharePoolAd(curLoader);
            TextResolver.resolveText("");
            ThreadUtils.runInUIThread(new AdLoadDebugRunnable(this, loader));
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        }
    };

    @Override
    protected void onLoadAttempt(AdLoader loader) {
        TextResolver.resolveText("");
        loader.getIndex();
        TextResolver.resolveText("");
        loader.getPositionId();
        TextResolver.resolveText("");
        onLoaderResult(loader);
        requestNextAd();
    }

    public AdLoader getSucceedLoader() {
        // Returns null until hasSucceed; an empty chain pulls a cached loader to the head and
        // recurses to resolve it through firstLoader.
        if (hasSucceed) {
            if (firstLoader != null) {
                return firstLoader.getSucceedLoader();
            }
            AdLoader cachedLoader = getCachedLoader(false);
            if (cachedLoader != null) {
                TextResolver.resolveText("");
                cachedLoader.getPositionId();
                insertLoaderAtHead(cachedLoader);
                return getSucceedLoader();
            }
        }
        return null;
    }

    /**
     * Calls setChanged before each notify, because a plain Observable skips notification unless
     * its state is marked changed.
     */
    public static final class ChainNotifier extends Observable {

        @Override
        public void notifyObservers(Object arg) {
            setChanged();
            super.notifyObservers(arg);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    /**
     * owner is set only on the success event built in dispatchLoaded.
     */
    public static final class ChainEvent {
        public final String message;
        public AdChainLoader owner;

        static {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
        }

        public ChainEvent(String message) {
            this.message = message;
        }
    }

    /**
     * headLoader is the furthest scanned result, pinned at the first success; currentLoader is
     * where the chain continues.
     */
    public static final class ChainState {
        public AdLoader headLoader;
        public AdLoader currentLoader;
    }
}
