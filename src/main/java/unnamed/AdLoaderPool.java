/*
 * Keeps ad loaders in the inherited cache keyed by ad id and exposes them through BaseLauncher,
 * with most methods delegating straight to AdCachePool helpers. moveToSharePool takes the loader
 * set another launcher holds for an ad id and hands loaders that may go on the share pool and meet
 * the configured ecpm threshold to the shared primary factory. It returns the rest to the cache
 * with moveToCache. The share-pool settings are read from AdConfigManager on each call.
 */
package unnamed;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.HashSet;
import java.util.Set;

public final class AdLoaderPool extends AdCachePool implements BaseLauncher {

    /**
     * The no-argument form extends the inherited prefix instead of passing a name to the
     * superclass.
     */
    public AdLoaderPool() {
        prefix = prefix + TextResolver.resolveText("");
    }

    public AdLoaderPool(String name) {
        super(name);
    }

    public void removeLoader(String key, AdLoader adLoader) {
        removeFromCache(key, adLoader);
    }

    /**
     * Differs from getCachedLoader only in the false flag passed to pollLoader.
     */
    public AdLoader getLoader(String countDownLatch) {
        AdLoader loader = pollLoader(countDownLatch, false);
        return loader;
    }
    
    public void addLoader(String adId, AdLoader adLoader) {
        addToCache(adId, adLoader);
    }

    @Override
    public AdLoader getLoaderByScene(String adId, String sceneId) {
        return findCachedLoader(adId, sceneId);
    }
    
    @Override
    public void cacheLoader(String adId, AdLoader adLoader) {
        addToCache(adId, adLoader);
    }
    
    @Override
    public Set<CachedAdLoader> getLoaders(String adId) {
        return getCacheSet(adId);
    }

    public AdLoader getCachedLoader(String adId) {
        return pollLoader(adId, true);
    }

    public boolean containsLoader(String adId) {
        return hasCachedLoader(adId);
    }

    /**
     * The set is read from targetLauncher, not from this pool, and is trimmed in place before the
     * remainder goes to moveToCache under the same ad id.
     */
    public void moveToSharePool(String fromAdId, BaseLauncher targetLauncher) {
        Set<CachedAdLoader> sourceSet = targetLauncher.getLoaders(fromAdId);
        // A null or empty set returns before moveToCache, so nothing is written back for that id.
        if (sourceSet == null || sourceSet.isEmpty()) {
            TextResolver.resolveText("");
            TextResolver.resolveText("");
            return;
        }
        // With sharing off or no threshold configured, the whole set falls through to moveToCache
        // unchanged.
        if (!AdConfigManager.isSharePoolEnabled()) {
            // 共享池功能未打开
            TextResolver.resolveText("");
        } else {
            // 共享池功能如果打开了， 就搬运缓存中的对象

            // ecpm阈值高，才允许上共享池
            Double ecpmThreshold = AdConfigManager.getSharePoolThreshold();
            if (null == ecpmThreshold) {
                TextResolver.resolveText("");
            } else {
                final double ecpmThresholdValue = ecpmThreshold;
                TextResolver.resolveText("");
                // Matches are collected first and removed after the loop, because removing from
                // sourceSet while iterating it would throw ConcurrentModificationException.
                Set<CachedAdLoader> removeList = new HashSet<>();
                for (CachedAdLoader cachedValue : sourceSet) {
                    AdLoader adLoader = cachedValue.loader;

                    int positionType = adLoader.getPositionType();

                    // With a threshold of 5.0, an enabled loader at ecpm 6.2 moves to the share
                    // pool, one at 4.0 stays, and a disabled one stays whatever its ecpm.
                    if (adLoader.isEnablePutSharePool() && adLoader.getEcpm() >= ecpmThresholdValue) {
                        // 满足上共享池的条件
                        adLoader.getPositionId();
                        TextResolver.resolveText("");
                        adLoader.getEcpm();
                        TextResolver.resolveText("");
                        // The cast requires the primary factory to be a SharedAdLoaderFactory;
                        // loaders are stored there under their position type as a string.
                        AdLoaderFactory primaryFactory = AdCachePool.SharePoolHolder.getPrimaryFactory();
                        ((SharedAdLoaderFactory) primaryFactory).putLoader(String.valueOf(positionType), cachedValue.loader);
                        removeList.add(cachedValue);
                    } else if (!adLoader.isEnablePutSharePool()) {
                        TextResolver.resolveText("");
                        adLoader.getSceneAdId();
                        TextResolver.resolveText("");
                        adLoader.getPositionId();
                        TextResolver.resolveText("");
                    }
                }
                // 将上过共享池的缓存删除
                if(!removeList.isEmpty()){
                    for(CachedAdLoader value : removeList){
                        sourceSet.remove(value);
                    }
                }
            }
        }
        // 没有上过共享池的缓存， 放回原来地方
        moveToCache(fromAdId, sourceSet);
    }
}
