/*
 * Keeps an ordered, doubly linked chain of ad loaders for one worker and position, with
 * firstLoader and lastLoader as its ends and each loader recording its owning group. Loaders enter
 * through appendLoader, insertLoaderAtHead or setHeadLoader and leave through detachLoader, which
 * hands a loader to whichever group owns it. Subclasses drive loading and showing through the
 * abstract hooks, and the shared helpers answer by walking the chain from the head.
 * replaceWithSharePoolAd and getCachedLoader pull loaders from the worker cache and the shared
 * pool into the chain.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener2;

import unnamed.AdCachePool;
import unnamed.AdLoaderCache;

/**
 * 广告加载器分组
 * 以双向链表的形式管理一组广告源加载器，并负责加载结果与展示的分发
 * 清理loader关系后，会通知广告源加载器去清理自己的关联
 */
public abstract class AdLoaderGroup {
    public String groupDesc;

    protected long startTime;
    /**
     * 前置分组
     */
    protected AdLoaderGroup parentGroup;
    /**
     * 分组归纳的广告源Loader
     */
    protected AdLoader firstLoader;
    protected AdLoader lastLoader;

    protected final AdWorker worker;
    protected final AdWorkerParams workerParams;
    protected final int priority;
    protected boolean enabled;
    protected boolean hasSucceed;
    protected String positionId;
    protected final String scene;
    protected final String cacheKey;
    protected final Context context;

    public String logInfo;

    @Nullable
    protected IAdListener2 listener;

    /**
     * 获取可以用于展示的 Ad Loader
     * @return 获取成功的源广告源加载器
     */
    public abstract AdLoader getAvailableLoader();

    /**
     * 请求加载广告源
     */
    public abstract void requestLoad() ;

    /**
     * 某广告源结果加载完成后，由其所属分组做对应的处理
     */
    protected abstract void onLoadCompleted(AdLoader loader);

    /**
     * 处理广告源的加载结果
     */
    protected abstract void onLoadAttempt(AdLoader loader);


    /**
     * The config's worker must be non-null, because cacheKey and logInfo are read from it here.
     */
    public AdLoaderGroup(AdLoaderConfig adLoaderConfig) {
        this.worker = adLoaderConfig.getWorker();
        this.priority = adLoaderConfig.getPriority();
        this.positionId = adLoaderConfig.getPosId();
        this.scene = adLoaderConfig.getScene();
        this.cacheKey = this.worker.getCacheKey();
        this.context = adLoaderConfig.getContext();
        this.workerParams = adLoaderConfig.getAdParams();
        this.listener = adLoaderConfig.getListener();
        adLoaderConfig.getRetryCount();
        this.logInfo = this.worker.getAdWorkerLog() + TextResolver.resolveText("");
    }

    /**
     * 将广告源Loader剥离出分组结构；若不属于当前分组，则交由其所属分组处理
     * @param cascadeLoader 是否同时断开加载器自身的连接
     */
    private void detachLoader(AdLoader adLoader, boolean cascadeLoader) {
        if (adLoader == null) {
            return;
        }
        AdLoaderGroup parentAdLoaderStratifyGroup = adLoader.getParentAdLoaderStratifyGroup();
        if (parentAdLoaderStratifyGroup == this) {
            // Find the loader's node by walking from the head; cur ends null when it is not linked
            // here, and the unlink step is then skipped.
            AdLoader cur = firstLoader;
            if (adLoader != cur) {
                while (cur != null && cur != adLoader) {
                    cur = cur.getNextLoader();
                }
                if (cur == firstLoader) {
                    cur = null;
                }
            }
            if (cur != null) {
                // 断开联系
                if (cur == firstLoader) {
                    // Removing the head only moves firstLoader, so removing the single loader
                    // leaves lastLoader at its old value; appendLoader reads lastLoader only while
                    // firstLoader is non-null.
                    firstLoader = cur.getNextLoader();
                } else if (cur == lastLoader) {
                    lastLoader = cur.getPreLoader();
                    cur.getPreLoader().setNextLoader(null);
                } else {
                    cur.getPreLoader().setNextLoader(cur.getNextLoader());
                    cur.getNextLoader().setPreLoader(cur.getPreLoader());
                }
                cur.setPreLoader(null);
                cur.setNextLoader(null);
            }
            // 是否断开AdLoader自身的连接
            if (cascadeLoader) {
                // Disconnect runs whenever this group is the recorded owner, even if the loader
                // was not found in the chain.
                adLoader.disconnect();
            }
        } else if (parentAdLoaderStratifyGroup != null) {
            parentAdLoaderStratifyGroup.detachLoader(adLoader, cascadeLoader);
        }
    }

    protected AdLoader getCachedLoader(boolean isShare) {
        return worker.autoGetCache(isShare);
    }

    /**
     * Returns true when the head was filled or replaced from the shared pool. Nothing happens
     * unless the worker is in normal mode and the pool's loader serves a different worker.
     */
    protected boolean replaceWithSharePoolAd(AdLoader loader) {
        if (worker == null) {
            return false;
        }

        if (!worker.isNormalMode()) {
            return false;
        }

        AdLoader sharePoolLoader = ((AdLoaderCache) AdCachePool.getSecondaryFactory()).getOrCreateLoader(worker.getAdCodeSharePoolCacheKey());
        if (sharePoolLoader != null && sharePoolLoader.getTargetWorker() != worker) {
            // 查询下共享池是否有更高价值广告
            TextResolver.resolveText("");

            // With no current loader, the pool loader becomes the sole head and the group counts
            // as succeeded.
            if (loader == null) {
                AdLoader poolCache = ((AdLoaderCache) AdCachePool.getSecondaryFactory()).obtainLoader(worker.getAdCodeSharePoolCacheKey());
                if (poolCache != null) {

                    TextResolver.resolveText("");

                    // 当前头部不存在有效数据时， 使用共享池中的数据
                    setHeadLoader(poolCache);
                    hasSucceed = true;
                    return true;
                }
            } else if (loader.getEcpm() < sharePoolLoader.getEcpm()) {
                TextResolver.resolveText("");
                AdLoader poolCache = ((AdLoaderCache) AdCachePool.getSecondaryFactory()).obtainLoader(worker.getAdCodeSharePoolCacheKey());
                if (poolCache != null) {

                    // 将当前广告归入缓存，并标记头部新的数据
                    detachLoader(loader, true);
                    worker.autoPutCache(cacheKey, loader);
                    if (loader.getTargetWorker() != null) {
                        loader.getTargetWorker().updateUnitBeanByShareCachePoolAd(loader.getSessionId(), loader);
                    }
                    // 共享池中的广告价值更高时， 使用共享池中的数据
                    setHeadLoader(poolCache);
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * 将广告源Loader剥离出分组结构
     */
    public void releaseLoader(AdLoader adLoader) {
        detachLoader(adLoader, true);
    }

    /**
     * 清除监听，并同时清除前置分组的监听
     */
    public void clearListener() {
        this.listener = null;
        if (parentGroup != null) {
            parentGroup.clearListener();
        }
    }

    public AdLoaderGroup getParentGroup() {
        return parentGroup;
    }

    protected boolean isEmpty() {
        return firstLoader == null;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * 向分组追加广告源加载器
     */
    public void appendLoader(AdLoader loader) {
        // The loader should arrive unlinked, because its own next link is not cleared and every
        // head-to-tail walk would follow it.
        if (firstLoader == null) {
            firstLoader = loader;
        } else {
            lastLoader.setNextLoader(loader);
            loader.setPreLoader(lastLoader);
        }
        lastLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // indexOf walks from the head, so the third appended loader stores index 2.
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * 所有的请求都返回了，且没有1个加载完成的，就认为全部失败
     */
    public boolean isAllLoadFailed() {
        // An empty group counts as all failed; a loader still waiting or any success ends the walk
        // with false.
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (!loader.mHasLoadResult) {
                return false;
            }
            if (loader.loadSucceed) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    /**
     * 是否所有广告源加载器的父级都已处理
     */
    public boolean isAllParentProcessed() {
        AdLoader loader = firstLoader;
        while (loader != null) {
            if (!loader.isParentHasProcess()) {
                return false;
            }
            loader = loader.getNextLoader();
        }
        return true;
    }

    protected void onLoadedSuccess(AdLoader loader) {
        worker.addAdLoadedSuccessCount(positionId);
    }


    public int getLoaderCount() {
        int count = 0;
        AdLoader cur = firstLoader;
        while (cur != null) {
            count++;
            cur = cur.getNextLoader();
        }
        return count;
    }

    /**
     * 将广告源Loader剥离出分组结构
     */
    public void removeLoader(AdLoader loader, boolean cascadeLoader) {
        detachLoader(loader, cascadeLoader);
    }

    /**
     * 如果已经存在，则需要先剔除
     */
    public void insertLoaderAtHead(AdLoader loader) {
        if (loader == firstLoader) {
            return;
        }
        // Unlinks the loader from wherever it sits, here or in another group, without calling
        // disconnect as releaseLoader would.
        detachLoader(loader, false);
        if (firstLoader == null) {
            loader.setPreLoader(null);
            loader.setNextLoader(null);
            lastLoader = loader;
        } else {
            firstLoader.setPreLoader(loader);
            loader.setNextLoader(firstLoader);
            // A head without a next loader was the only one, so it becomes the tail once the new
            // loader sits before it.
            if (firstLoader.getNextLoader() == null) {
                // 头与尾巴
                lastLoader = firstLoader;
            }
        }
        firstLoader = loader;
        loader.setParentAdLoaderStratifyGroup(this);
        // The new head gets index 0; the loaders behind it keep the indices they already had.
        loader.setCurrentIndex(indexOf(loader));
    }

    /**
     * 检测当前广告源是否可以被填塞至队头
     */
    protected boolean canPreemptFor(AdLoader loader) {
        // Walks from the head toward loader, and every loader passed must already have a result
        // and must have failed. The walk returns true early when the chain ends or the next
        // loader's weight exceeds loader's. Example: head A failed, the next loader C has weight 7
        // and loader has weight 5, so C is never checked. The chain must be non-empty unless
        // loader is the head.
        AdLoader cur = firstLoader;
        // 有前任后
        while (cur != loader) {
            // 前任没有加载完成
            if (!cur.mHasLoadResult) {
                return false;
            }
            // 前任加载成功了
            if (cur.loadSucceed) {
                return false;
            }
            cur = cur.getNextLoader();
            // 前任权重高
            if (cur != null && cur.getWeightL() <= loader.getWeightL()) {
                continue;
            }
            break;
        }
        return true;
    }

    /**
     * 设为分组中唯一的广告源加载器
     */
    public void setHeadLoader(AdLoader loader) {
        // Earlier loaders are dropped from the ends without being unlinked, and the loader keeps
        // its own pre and next links.
        this.firstLoader = loader;
        this.lastLoader = loader;
        // Only an ownerless loader is claimed, and detachLoader does nothing for it. A loader
        // owned by another group keeps that owner, so later detaches from here are handed to that
        // group.
        if (loader.getParentAdLoaderStratifyGroup() == null) {
            detachLoader(loader, true);
            this.firstLoader = loader;
            this.lastLoader = loader;
            loader.setParentAdLoaderStratifyGroup(this);
        }
    }

    /**
     * Returns -1 for an empty chain, the position when found, and the chain length when absent:
     * three loaders and no match give 3.
     */
    protected int indexOf(AdLoader loader) {
        AdLoader cur = firstLoader;
        if (cur == null) {
            return -1;
        }
        int i = 0;
        while (cur != null) {
            if (cur == loader) {
                break;
            }
            cur = cur.getNextLoader();
            i++;
        }
        return i;
    }

    public void clearLoaders(boolean cascadeLoader) {
        if (firstLoader == null) {
            return;
        }
        if (cascadeLoader) {
            firstLoader.destroy();
        }
        // Only the head gets destroy, and lastLoader keeps its value.
        firstLoader = null;
    }

    public abstract void showAd(Activity activity, int showId);

    public abstract boolean canShowAd();
}
