/*
 * Adapts AdCachePool to the LaunchStarter contract. Every method delegates to a base-class cache
 * helper keyed by position type, whose loaders sit in ConcurrentSkipListSet<CachedAdLoader>
 * buckets. Loaders enter through putLoader, cacheLoader or putPool and leave through peekLoader;
 * getCachedLoader only inspects.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.Set;
import java.util.SortedSet;
import java.util.concurrent.ConcurrentSkipListSet;

/** The third-level ad cache (the high-eCPM pool): loaders kept per position type. */
public class TertiaryFactoryImpl extends AdCachePool implements LaunchStarter {

    public TertiaryFactoryImpl() {
    }

    public TertiaryFactoryImpl(String name) {
        super(name);
    }

    /** A position type is left out of new loads while the pool already holds a usable loader for it. */
    public boolean isExcluded(String positionType) {
        // This is the same test as hasLoader: a type is excluded exactly when a cached loader
        // exists for it.
        return hasCachedLoader(positionType);
    }

    public boolean hasLoader(String key) {
        return hasCachedLoader(key);
    }

    /** Looks at the best cached loader without taking it (AdWorker compares with it). */
    @Override
    public AdLoader getCachedLoader(String key) {
        return pollLoader(key, true);
    }

    /** Takes the best cached loader (counts it as used): AdWorker hands it out to show. */
    public AdLoader peekLoader(String key) {
        return pollLoader(key, false);
    }

    public void putLoader(String key, AdLoader loader) {
        // putLoader and cacheLoader both go through addToCache, so the two entry points behave the
        // same.
        addToCache(key, loader);
    }

    /** Moves the loaders another pool holds under key into this pool. */
    public void putPool(String key, BaseLauncher source) {
        if (source == null) {
            // A null source is ignored instead of throwing.
            return;
        }
        moveToCache(key, source.getLoaders(key));
    }

    public Collection<? extends SortedSet<CachedAdLoader>> getLoaderSets() {
        // The wildcard return type stops callers from adding sets through this reference.
        Collection<ConcurrentSkipListSet<CachedAdLoader>> sets = cacheMap.values();
        return sets;
    }

    @Override
    public AdLoader getLoaderByScene(String key, String sceneId) {
        return findCachedLoader(key, sceneId);
    }

    @Override
    public void cacheLoader(String key, AdLoader loader) {
        addToCache(key, loader);
    }

    @Override
    public Set<CachedAdLoader> getLoaders(String key) {
        return getCacheSet(key);
    }
}
