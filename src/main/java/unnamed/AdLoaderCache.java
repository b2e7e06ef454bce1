/*
 * Shared pool of ad loaders keyed by string, built on AdCachePool's storage. Its entry points
 * store into the pool, take from it or look into it. Each is a thin call to the inherited
 * addToCache, pollLoader, hasCachedLoader, findCachedLoader or getCacheSet.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/**
 * 二级缓存：广告代码共享池。
 */
public class AdLoaderCache extends AdCachePool implements Startable, AdLoaderFactory {

    public AdLoaderCache() {
    }

    /** 查看共享池中最优的加载器（不取出）。 */
    public AdLoader getOrCreateLoader(String key) {
        // Differs from obtainLoader only in passing true to pollLoader.
        return pollLoader(key, true);
    }

    /** 取出共享池中最优的加载器。 */
    public AdLoader obtainLoader(String key) {
        return pollLoader(key, false);
    }

    /** 取出共享池中最优的加载器 (AdWorker 拿去展示)。 */
    public AdLoader getCachedLoader3(String key) {
        return pollLoader(key, false);
    }

    /** 普通缓存 key 或共享池 key 下是否还有可用加载器。 */
    public boolean hasLoaderForKey(String normalKey, String sharePoolKey) {
        // The normal key is checked first; the share pool key is consulted only when the normal
        // key has nothing.
        return hasCachedLoader(normalKey) || hasCachedLoader(sharePoolKey);
    }

    public boolean hasCacheKey(String key) {
        return hasCachedLoader(key);
    }

    @Override
    public void putLoader(String key, AdLoader loader) {
        addToCache(key, loader);
    }

    public Collection<? extends SortedSet<CachedAdLoader>> getAllLoaderSets() {
        // Widening to a wildcard of SortedSet lets callers read the pool's sorted sets without
        // depending on their concurrent type.
        Collection<ConcurrentSkipListSet<CachedAdLoader>> sets = cacheMap.values();
        return sets;
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        addToCache(key, loader);
    }

    @Override
    public AdLoader getLoaderByScene(String key, String sceneId) {
        return findCachedLoader(key, sceneId);
    }

    @Override
    public Set<CachedAdLoader> getLoaders(String key) {
        return getCacheSet(key);
    }
}
