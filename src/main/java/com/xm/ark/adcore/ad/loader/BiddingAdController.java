/*
 * Runs one group of ad loaders as an eCPM auction against a main chain (mainWorker) and a bidding
 * chain whose result arrives later through update. requestLoad starts every loader and arms a
 * timeout. Each loader callback goes through handleLoaderResult, which keeps the best-priced ready
 * loader at the head and schedules processLoaders once every loader has reported or the timeout
 * fires. processLoaders compares that loader with the main chain and the bid chain, sends win and
 * loss notices, may start a server-to-server load with a delayed fallback, then publishes the
 * winner and refreshes the cache pool. Shared flags such as waitingForResult, timedOut and
 * delayExpired decide which branch each callback takes.
 */
package com.xm.ark.adcore.ad.loader;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.Observable;
import java.util.Observer;

import unnamed.LogBuilder;

/**
 * Subclasses supply onBidResult. Everything else runs on the flags below, which the load
 * callbacks, the timeouts posted to mainHandler and the chain events all share.
 */
public abstract class BiddingAdController extends AdLoaderGroup implements Observer {

    /**
     * Main chain. requestLoad starts it, and processLoaders reads its head and current loader to
     * decide whether the group may finish before the bid chain does. When it is null, the bid is
     * treated as finished with no fill.
     */
    protected AdChainLoader mainWorker;
    /**
     * Set from the owner of the chain event in update. When present, reportRequestIfNeeded also
     * waits for all of its loaders to be processed.
     */
    protected AdChainLoader bidWorker;
    /**
     * Group loader that was removed in fill-high-eCPM-pool mode while its S2S load runs. While it
     * is non-null, handleLoaderResult returns early on every result. Only this loader's own
     * success clears it.
     */
    private AdLoader pendingLoader;
    /**
     * Group winner whose S2S load was started after the auction. Its callback, or the delayed
     * onLoadFinished, completes the flow that processLoaders left unfinished.
     */
    private AdLoader pendingBidLoader;

    /**
     * The bid chain's available loader, recorded in update. It is the rival price in
     * processLoaders and can be moved into this group as the result.
     */
    protected AdLoader currentLoader;

    // 竞价是否结束、是否无广告
    protected boolean hasBidFinished;
    /**
     * True when the bid chain ended without a loader, or when there is no main chain at all.
     */
    protected boolean noFill;

    /**
     * Set once a result has been published or an S2S load is awaited. While it is true,
     * processLoaders skips the auction and only returns currentLoader to its own cache.
     */
    protected boolean waitingForResult;
    /**
     * Set by onLoadFinished. It makes processLoaders ignore the group's loaders on the rerun, and
     * it lets reportRequestIfNeeded go on while S2S bidding has no result.
     */
    private boolean fallbackMode;

    /**
     * Set by onTimeout. Afterwards handleLoaderResult drops ordinary late results.
     */
    protected boolean timedOut;
    /**
     * Set when an S2S delay elapses. It satisfies the processLoaders gate, and it makes
     * handleLoaderResult ignore a late result from pendingBidLoader.
     */
    protected boolean delayExpired;
    /**
     * All timeouts are posted here, so removeCallbacksAndMessages(null) cancels the requestLoad
     * timeout and any S2S delay together.
     */
    protected final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True when the chosen group loader bids server-to-server. processLoaders then starts its real
     * load, and reportRequestIfNeeded may upload before the final decision.
     */
    private boolean hasS2sBidding;

    /**
     * Guards the loss notices and the list shrink in processLoaders so they happen only once per
     * controller.
     */
    private boolean resultDispatched = false;

    public BiddingAdController(AdLoaderConfig config) {
        super(config);
    }

    // 从相同组已加载完成的广告中选出ecpm最大的广告
    private AdLoader selectBestLoader() {
        if (this.firstLoader == null) {
            return null;
        }
        AdLoader candidate = null;
        AdLoader loader = this.firstLoader;
        while (loader != null) {
            if (isLoaderReady(loader)) {
                if (candidate == null && loader.curADSourceEcpmPrice != null || (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > candidate.curADSourceEcpmPrice)) {
                    candidate = loader;
                }
            }
            loader = loader.getNextLoader();
        }
        return candidate;
    }

    /**
     * Finds the price the winner current is charged against. Any other S2S bidder with a price
     * returns at once when no competitor has been chosen yet, or when it beats the one chosen.
     * Otherwise the highest-priced successfully loaded loader is kept. Example: A loaded at 3,
     * then current, then an unloaded S2S bidder at 2: A is chosen first, 2 does not beat 3, so A
     * is returned.
     */
    private AdLoader findBiddingCompetitor(AdLoader current) {
        AdLoader competitor = null;
        AdLoader loader = this.firstLoader;
        if (loader == null) {
            return null;
        }

        while (loader != null) {
            if (loader != current) {
                if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                    if (competitor == null && loader.curADSourceEcpmPrice != null) {
                        return loader;
                    }
                    if (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > competitor.curADSourceEcpmPrice) {
                        return loader;
                    }
                }
                if (loader.mHasLoadResult && loader.loadSucceed) {
                    if (competitor == null && loader.curADSourceEcpmPrice != null || (loader.curADSourceEcpmPrice != null && loader.curADSourceEcpmPrice > competitor.curADSourceEcpmPrice)) {
                        competitor = loader;
                    }
                }
            }
            loader = loader.getNextLoader();
        }

        return competitor;
    }

    /**
     * Called when an S2S load fails or its delay runs out. Clearing waitingForResult lets
     * processLoaders decide again. With hasSucceed false and fallbackMode set, that rerun skips
     * the group's loaders and takes the bid chain's loader or the no-fill path.
     */
    private void onLoadFinished(AdLoader loader) {
        if (loader != null) {
            releaseLoader(loader);
        }
        waitingForResult = false;
        hasSucceed = false;
        fallbackMode = true;
        scheduleProcess();
    }

    /**
     * Posted by requestLoad after startTime. hasSucceed reflects whether any loader is ready at
     * that moment, and timedOut opens the decision gate in processLoaders.
     */
    public void onTimeout() {
        timedOut = true;
        TextResolver.resolveText("");
        AdLoader loader = selectBestLoader();
        hasSucceed = (loader != null);
        scheduleProcess();
    }

    public AdChainLoader getWorker() {
        return mainWorker;
    }

    /**
     * Has three branches: already waiting (only re-cache), ready to decide (timeout, elapsed
     * delay, or every group loader processed), or nothing to do yet.
     */
    public void processLoaders() {
        if (waitingForResult) {
            if (currentLoader != null) {
                AdLoader candidate = getAvailableLoader();
                // If the bid chain's loader will not be shown by this group, it goes back into its
                // own group's cache so the ad is kept.
                if (candidate == null || candidate != currentLoader) {
                    if (currentLoader.getParentAdLoaderStratifyGroup() != null) {
                        currentLoader.getParentAdLoaderStratifyGroup().worker.autoPutCache(cacheKey, currentLoader);
                        if (currentLoader.getTargetWorker() != null) {
                            currentLoader.getTargetWorker().refreshCacheToAdCachePool(cacheKey);
                        }
                    }
                }
            }
        } else if (timedOut || delayExpired || isAllParentProcessed()) {
            boolean shouldReturn = false;
            AdLoader currLoader;
            TextResolver.resolveText("");
            // The group's best ready loader. In fallback mode it is forced to null so only the bid
            // chain's result counts.
            AdLoader mCurrLoader = fallbackMode ? null : selectBestLoader();
            if (mCurrLoader == null) {
                TextResolver.resolveText("");
            } else {
                TextResolver.resolveText("");
                mCurrLoader.getPositionId();
                TextResolver.resolveText("");
                mCurrLoader.getEcpmByProperty();
            }
            // Before the bid chain finishes, the group may decide only when its best price matches
            // or beats the main chain's head, or its loading current loader. Otherwise the method
            // returns and waits for update to reschedule it.
            if (!hasBidFinished) {
                TextResolver.resolveText("");
                if (mCurrLoader != null && mainWorker != null) {
                    AdChainLoader.ChainState chainState = mainWorker.getChainStateForSub();
                    AdLoader mainChainHeadLoader = chainState.headLoader;
                    currLoader = chainState.currentLoader;
                    double newCurrentLoaderEcpmPrice = mCurrLoader.getEcpm();
                    if (mainChainHeadLoader != null) {
                        double headEcpmPrice = mainChainHeadLoader.getEcpm();
                        TextResolver.resolveText("");
                        mainChainHeadLoader.getPositionId();
                        TextResolver.resolveText("");
                        // Example: group best 10 against head 8 proceeds, with the head as the
                        // rival. Against head 12 that has already loaded, it returns and waits.
                        // Against head 12 still loading, with nothing current, it proceeds with no
                        // rival.
                        if (newCurrentLoaderEcpmPrice >= headEcpmPrice) {
                            TextResolver.resolveText("");
                            currLoader = mainChainHeadLoader;
                            shouldReturn = true;
                        } else if (mainChainHeadLoader.loadSucceed) {
                            // 主链条加载结果已回调
                            currLoader = null;
                        } else if (currLoader == null) {
                            TextResolver.resolveText("");
                            currLoader = null;
                            shouldReturn = true;
                        } else {
                            double currentEcpmPrice = currLoader.getEcpm();
                            TextResolver.resolveText("");
                            currLoader.getPositionId();
                            TextResolver.resolveText("");
                            if (newCurrentLoaderEcpmPrice >= currentEcpmPrice) {
                                TextResolver.resolveText("");
                                shouldReturn = true;
                            } else {
                                currLoader = null;
                            }
                        }
                    } else {
                        // With no head, only the main chain's current loader is compared. If there
                        // is none, shouldReturn stays false and the method waits.
                        if (currLoader == null) {
                            currLoader = null;
                        } else {
                            double currentEcpmPrice = currLoader.getEcpm();
                            TextResolver.resolveText("");
                            currLoader.getPositionId();
                            TextResolver.resolveText("");
                            if (newCurrentLoaderEcpmPrice >= currentEcpmPrice) {
                                TextResolver.resolveText("");
                                shouldReturn = true;
                            } else {
                                currLoader = null;
                            }
                        }
                    }
                } else {
                    currLoader = null;
                }
                // Below this point, shouldReturn true means the decision was made before the bid
                // chain finished. false means the bid chain has finished.
                if (!shouldReturn) {
                    return;
                }
            } else {
                // The bid chain has finished, so its rival is currentLoader and not a main chain
                // loader.
                currLoader = null;
            }
            if (mCurrLoader != null) {
                TextResolver.resolveText("");
                // Outside fill-high-eCPM-pool mode the auction continues. Inside it, the auction
                // continues only when the group's best reaches the bid limit, or when no limit is
                // set.
                boolean nextLoad = !worker.isFillHighEcpmPoolMode();
                boolean fillHighEcpmPoolMode = worker.isFillHighEcpmPoolMode();
                Double bidLimitEcpm = worker.getBidLimitEcpmWhenFillHighEcpmPoolMode();
                if (fillHighEcpmPoolMode) {
                    if (bidLimitEcpm == null || mCurrLoader.getEcpmByProperty() >= bidLimitEcpm) {
                        StringBuilder sbLog = new StringBuilder();
                        LogBuilder.appendPair(sbLog, groupDesc, "");
                        sbLog.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode());
                        sbLog.toString();
                        nextLoad = true;
                    } else {
                        StringBuilder sbLog = new StringBuilder();
                        LogBuilder.appendPair(sbLog, groupDesc, "");
                        LogBuilder.appendPair(sbLog, mCurrLoader.positionId, "");
                        sbLog.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode());
                        sbLog.append(TextResolver.resolveText(""));
                        sbLog.toString();
                        AdLoader loader = mCurrLoader;
                        while (loader != null) {
                            if (loader.isBiddingMode()) {
                                if (loader.isBiddingModeS2s()) {
                                    loader.biddingECPMLoss(mCurrLoader);
                                } else if (loader.mHasLoadResult && loader.loadSucceed) {
                                    loader.biddingECPMLoss(mCurrLoader);
                                }
                            }
                            loader = loader.getNextLoader();
                        }
                        clearLoaders(false);
                        hasSucceed = true;
                        hasS2sBidding = false;
                        AdLoader currLoaderTemp = currentLoader;
                        if (currLoaderTemp != null) {
                            AdLoaderGroup stratifyGroup = currLoaderTemp.getParentAdLoaderStratifyGroup();
                            if (stratifyGroup != null) {
                                stratifyGroup.removeLoader(currentLoader, false);
                            }
                            insertLoaderAtHead(currentLoader);
                        }
                    }
                }
                if (nextLoad) {
                    // Reaching here with shouldReturn false means the bid chain has finished, so
                    // the condition reduces to the bid chain having filled.
                    if (!shouldReturn && (!hasBidFinished || !noFill)) {
                        TextResolver.resolveText("");
                        mCurrLoader.getEcpmByProperty();
                        TextResolver.resolveText("");
                        currentLoader.getEcpmByProperty();
                        // The group wins. It is charged the higher of the bid chain's loader and
                        // the best competitor. Example: group 10, bid chain 7, competitor 8 gives
                        // a win notice against the competitor at 8.
                        if (mCurrLoader.getEcpmByProperty() >= currentLoader.getEcpmByProperty()) {
                            TextResolver.resolveText("");
                            AdLoader competitor = findBiddingCompetitor(mCurrLoader);
                            AdLoader winner = currentLoader;
                            if (competitor != null && competitor.getEcpmByProperty() > currentLoader.getEcpmByProperty()) {
                                winner = competitor;
                            }
                            mCurrLoader.biddingECPMWin(winner);
                            if (mCurrLoader.isBiddingMode() && mCurrLoader.isBiddingModeS2s()) {
                                hasS2sBidding = true;
                            }
                            insertLoaderAtHead(mCurrLoader);
                        } else {
                            TextResolver.resolveText("");
                            hasSucceed = true;
                            if (worker.isFillHighEcpmPoolMode() && worker.getBidLimitEcpmWhenFillHighEcpmPoolMode() != null && mCurrLoader.getEcpm() >= worker.getBidLimitEcpmWhenFillHighEcpmPoolMode()) {
                                StringBuilder sbLog = new StringBuilder();
                                LogBuilder.appendPair(sbLog, groupDesc, "");
                                sbLog.append(worker.getBidLimitEcpmWhenFillHighEcpmPoolMode());
                                sbLog.toString();
                                removeLoader(mCurrLoader, false);
                                mCurrLoader.biddingECPMWin(null);
                                if (mCurrLoader.isBiddingModeS2s()) {
                                    if (!mCurrLoader.loadSucceed) {
                                        waitingForResult = true;
                                        pendingLoader = mCurrLoader;
                                        final AdLoader loader = mCurrLoader;
                                        mainHandler.postDelayed(() -> {
                                            delayExpired = true;
                                            TextResolver.resolveText("");
                                            onLoadFinished(loader);
                                        }, startTime);
                                        ((BiddingAdLoader) mCurrLoader).startS2sLoad();
                                    }
                                } else if (mCurrLoader.loadSucceed) {
                                    TextResolver.resolveText("");
                                    worker.autoPutCache(cacheKey, mCurrLoader);
                                    onLoadedSuccess(mCurrLoader);
                                }
                            }
                            if (currentLoader != null) {
                                AdLoaderGroup stratifyGroup = currentLoader.getParentAdLoaderStratifyGroup();
                                if (stratifyGroup != null) {
                                    stratifyGroup.removeLoader(currentLoader, false);
                                }
                            }
                            insertLoaderAtHead(currentLoader);
                        }
                    } else {
                        if (shouldReturn) {
                            TextResolver.resolveText("");
                        }
                        if (hasBidFinished && noFill) {
                            TextResolver.resolveText("");
                        }
                        AdLoader competitor = findBiddingCompetitor(mCurrLoader);
                        AdLoader winner;
                        if (currLoader != null && currLoader.mHasLoadResult && (competitor == null || currLoader.getEcpmByProperty() > competitor.getEcpmByProperty())) {
                            winner = currLoader;
                        } else {
                            winner = competitor;
                        }
                        mCurrLoader.biddingECPMWin(winner);
                        if (mCurrLoader.isBiddingMode() && mCurrLoader.isBiddingModeS2s()) {
                            hasS2sBidding = true;
                        }
                        insertLoaderAtHead(mCurrLoader);
                    }
                }
            } else {
                // The group has no ready loader, so the outcome depends only on the bid chain.
                TextResolver.resolveText("");
                // No fill anywhere: try the share pool, then post success or failure to the UI
                // thread. The result counts as published, so waitingForResult is set before
                // returning.
                if (noFill) {
                    replaceWithSharePoolAd(null);
                    if (getAvailableLoader() != null) {
                        TextResolver.resolveText("");
                        ThreadUtils.runInUIThread(new AdLoadedRunnable(this));
                    } else {
                        TextResolver.resolveText("");
                        TextResolver.resolveText("");
                        ThreadUtils.runInUIThread(new AdFailureNotifier(this));
                    }
                    reportRequestIfNeeded();
                    waitingForResult = true;
                    if (worker != null) {
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                }
                TextResolver.resolveText("");
                hasSucceed = true;
                if (currentLoader != null) {
                    AdLoaderGroup stratifyGroup = currentLoader.getParentAdLoaderStratifyGroup();
                    if (stratifyGroup != null) {
                        stratifyGroup.removeLoader(currentLoader, false);
                    }
                }
                insertLoaderAtHead(currentLoader);
            }
            // Runs once. The group's final winner is chosen, S2S bidders always get loss notices
            // and other bidders get them only if they loaded successfully, and then the list is
            // cut down to the winner.
            if (!resultDispatched) {
                TextResolver.resolveText("");
                if (firstLoader != null) {
                    AdLoader winnerLoader = hasSucceed ? firstLoader.getSucceedLoaderConsiderS2S() : null;
                    if (winnerLoader != null) {
                        for (AdLoader loader = firstLoader; loader != null; loader = loader.getNextLoader()) {
                            if (loader != winnerLoader && loader.isBiddingMode()) {
                                if (loader.isBiddingModeS2s()) {
                                    loader.biddingECPMLoss(winnerLoader);
                                } else if (loader.mHasLoadResult && loader.loadSucceed) {
                                    loader.biddingECPMLoss(winnerLoader);
                                }
                            }
                        }
                        clearLoaders(false);
                        insertLoaderAtHead(winnerLoader);
                        TextResolver.resolveText("");
                        resultDispatched = true;
                    }
                }
            }
            // A winning S2S bidder that has not loaded yet starts its real load and returns before
            // publishing. handleLoaderResult or the delayed onLoadFinished finishes the flow.
            if (hasS2sBidding) {
                AdLoader s2sMainLoader = hasSucceed && firstLoader != null ? firstLoader.getSucceedLoaderConsiderS2S() : null;
                if (s2sMainLoader instanceof BiddingAdLoader && s2sMainLoader.isBiddingMode() && s2sMainLoader.isBiddingModeS2s()) {
                    if (!s2sMainLoader.loadSucceed) {
                        pendingBidLoader = s2sMainLoader;
                        waitingForResult = true;
                        mainHandler.postDelayed(() -> {
                            delayExpired = true;
                            TextResolver.resolveText("");
                            onLoadFinished(pendingBidLoader);
                        }, startTime);
                        ((BiddingAdLoader) pendingBidLoader).startS2sLoad();
                        return;
                    }
                }
            }
            // Publishes the result. The subclass hears about bidding and multilevel winners, the
            // request is reported, the share pool is updated, and the cache pool is refreshed.
            AdLoader availableLoader = getAvailableLoader();
            if (availableLoader != null && (availableLoader.isBiddingMode() || availableLoader.isMultilevelMode())) {
                onBidResult(availableLoader, currentLoader);
            }
            reportRequestIfNeeded();
            replaceWithSharePoolAd(availableLoader);
            TextResolver.resolveText("");
            ThreadUtils.runInUIThread(new AdLoaderDebugRunnable(this));
            waitingForResult = true;
            if (worker != null) {
                worker.refreshCacheToAdCachePool(cacheKey);
            }
        } else {
            TextResolver.resolveText("");
        }
    }

    /**
     * Called with the loader that is about to be shown, never null here, and the bid chain's
     * loader, which may be null.
     */
    protected abstract void onBidResult(AdLoader loader, AdLoader currentLoader);

    /**
     * Every decision goes through here, so processLoaders is deferred through
     * ThreadUtils.runInUIThread and not called directly.
     */
    public void scheduleProcess() {
        ThreadUtils.runInUIThread(this::processLoaders, false);
    }

    /**
     * An S2S bidder counts as ready once its price fetch succeeded and no load or failure callback
     * has fired, even before its ad loads. Any other loader must have loaded successfully.
     */
    protected boolean isLoaderReady(AdLoader loader) {
        if (loader.isBiddingMode() && loader.isBiddingModeS2s() && loader.isBiddingStatusS2sGetPriceSuccess() && !loader.hasCallBackADLoadORADFailed) {
            return true;
        }
        return loader.mHasLoadResult && loader.loadSucceed;
    }

    @Override
    public AdLoader getAvailableLoader() {
        AdLoader loader;
        if (!hasSucceed) {
            return null;
        } else if (this.firstLoader != null) {
            loader = this.firstLoader;
            return loader.getSucceedLoader();
        } else {
            loader = getCachedLoader(false);
            if (loader != null) {
                TextResolver.resolveText("");
                loader.getPositionId();
                insertLoaderAtHead(loader);
                return getAvailableLoader();
            }
            return null;
        }
    }

    @Override
    public void clearListener() {
        super.clearListener();
        if (mainWorker != null) {
            mainWorker.clearListener();
        }
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void requestLoad() {
        if (mainWorker != null) {
            mainWorker.requestLoad();
        } else {
            noFill = true;
            hasBidFinished = true;
        }
        if (isEmpty()) {
            hasSucceed = false;
            scheduleProcess();
            return;
        }
        AdLoader loader = this.firstLoader;
        while (loader != null) {
            TextResolver.resolveText("");
            loader.getIndex();
            TextResolver.resolveText("");
            loader.getPositionId();
            TextResolver.resolveText("");
            loader.getSource().getSourceType();
            TextResolver.resolveText("");
            loader.load();
            worker.addUnitRequestNum(positionId);
            loader = loader.getNextLoader();
        }
        mainHandler.postDelayed(this::onTimeout, startTime);
    }

    @Override
    protected void onLoadCompleted(AdLoader loader) {
        TextResolver.resolveText("");
        loader.getIndex();
        TextResolver.resolveText("");
        loader.getPositionId();
        TextResolver.resolveText("");
        handleLoaderResult(loader);
        reportRequestIfNeeded();
    }

    @SuppressLint("DefaultLocale")
    @Override
    protected void onLoadAttempt(AdLoader loader) {
        String template = TextResolver.resolveText("");
        String message = String.format(template, groupDesc, loader.getIndex(), loader.curADSourceEcpmPrice, loader.getPositionId(), loader.getSource().getSourceType());
        handleLoaderResult(loader);
        reportRequestIfNeeded();
    }

    /**
     * Uploads the unit request event only after the bid chain has finished, including all its
     * loaders when bidWorker exists. With S2S bidding, a published available loader uploads at
     * once. Without one, the upload continues only in fallback mode and also needs every group
     * loader processed.
     */
    protected void reportRequestIfNeeded() {
        AdLoaderGroup finalWorker = bidWorker;
        if (finalWorker != null) {
            if (!hasBidFinished) {
                return;
            }
            if (!finalWorker.isAllParentProcessed()) {
                return;
            }
        } else if (!hasBidFinished) {
            return;
        }
        if (hasS2sBidding) {
            if (!waitingForResult || getAvailableLoader() == null) {
                if (!fallbackMode) {
                    return;
                }
            } else {
                worker.uploadAdUnitRequestEvent(positionId);
                return;
            }
        }
        if (!isAllParentProcessed()) {
            return;
        }
        worker.uploadAdUnitRequestEvent(positionId);
    }

    /**
     * The checks run in order: the pending S2S winner, then the pending pool loader, then the
     * timeout, then a ready result, then the case where every loader failed.
     */
    protected void handleLoaderResult(AdLoader loader) {
        if (isEmpty()) {
            return;
        }
        String resultMessage;
        // A late result after the delay is ignored. On S2S success the timers are cancelled and
        // the result is published here, because processLoaders returned without publishing. On
        // failure, onLoadFinished starts the fallback and the checks below still run.
        if (pendingBidLoader != null && loader == pendingBidLoader) {
            if (delayExpired) {
                resultMessage = TextResolver.resolveText("");
                return;
            } else if (loader.isBiddingMode() && loader.isBiddingModeS2s()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (loader.loadSucceed) {
                    onLoadedSuccess(loader);
                    onBidResult(loader, currentLoader);
                    replaceWithSharePoolAd(getAvailableLoader());
                    resultMessage = TextResolver.resolveText("");
                    ThreadUtils.runInUIThread(new LoadSucceedTask(this));
                    waitingForResult = true;
                    if (worker != null) {
                        worker.refreshCacheToAdCachePool(cacheKey);
                    }
                    return;
                } else {
                    resultMessage = TextResolver.resolveText("");
                    pendingBidLoader.getPositionId();
                    resultMessage = TextResolver.resolveText("");
                    pendingBidLoader.getPositionId();
                    onLoadFinished(pendingBidLoader);
                }
            }
        }
        // While a pool loader is pending, every other result is dropped. If it never succeeds, the
        // delay's onLoadFinished is what ends the wait.
        if (pendingLoader != null) {
            if (loader == pendingLoader && loader.loadSucceed) {
                mainHandler.removeCallbacksAndMessages(null);
                worker.autoPutCache(cacheKey, loader);
                pendingLoader = null;
                resultMessage = TextResolver.resolveText("");
                return;
            } else {
                resultMessage = TextResolver.resolveText("");
                return;
            }
        }
        if (timedOut) {
            resultMessage = TextResolver.resolveText("");
            return;
        }
        // The best ready loader moves to the head each time. The decision is scheduled only once
        // every loader has been processed, after cancelling the timeout.
        if (isLoaderReady(loader)) {
            if (loader.loadSucceed) {
                onLoadedSuccess(loader);
            }

            AdLoader currLoader = selectBestLoader();
            if (currLoader != null) {
                resultMessage = TextResolver.resolveText("");
                removeLoader(currLoader, false);
                insertLoaderAtHead(currLoader);
            }

            if (isAllParentProcessed()) {
                mainHandler.removeCallbacksAndMessages(null);
                if (currLoader != null) {
                    hasSucceed = true;
                    currLoader.getPositionId();
                    resultMessage = TextResolver.resolveText("");
                    currLoader.getSource().getSourceType();
                }
                scheduleProcess();
            } else {
                resultMessage = TextResolver.resolveText("");
            }
            return;
        }

        // A non-ready result, such as a failure, can still be the last report. If another loader
        // is ready, the auction starts now.
        if (isAllParentProcessed() && selectBestLoader() != null) {
            mainHandler.removeCallbacksAndMessages(null);
            hasSucceed = true;
            scheduleProcess();
            return;
        }

        // Any S2S bidder with a price, any loader still pending, or any success means not every
        // loader failed. If all three loaders failed, for example, the group is cleared and
        // processLoaders relies on the bid chain.
        boolean allFailed = true;
        AdLoader node = this.firstLoader;
        while (node != null) {
            if ((node.isBiddingMode() && node.isBiddingModeS2s() && node.isBiddingStatusS2sGetPriceSuccess()) || !node.mHasLoadResult || node.loadSucceed) {
                allFailed = false;
                break;
            }
            node = node.getNextLoader();
        }

        if (allFailed) {
            mainHandler.removeCallbacksAndMessages(null);
            resultMessage = TextResolver.resolveText("");
            clearLoaders(true);
            hasSucceed = false;
            scheduleProcess();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        if (arg instanceof AdChainLoader.ChainEvent) {
            AdChainLoader.ChainEvent chainEvent = (AdChainLoader.ChainEvent) arg;
            String message = chainEvent.message;
            if (TextResolver.resolveText("").equals(message)) {
                scheduleProcess();
                reportRequestIfNeeded();
            } else if (TextResolver.resolveText("").equals(message)) {
                bidWorker = chainEvent.owner;
                hasBidFinished = true;
                if (bidWorker == null) {
                    noFill = true;
                } else {
                    currentLoader = bidWorker.getAvailableLoader();
                    noFill = (currentLoader == null);
                }

                if (isAllParentProcessed()) {
                    scheduleProcess();
                } else {
                    String logMsg = TextResolver.resolveText("");
                }
            }
        }
    }
}
