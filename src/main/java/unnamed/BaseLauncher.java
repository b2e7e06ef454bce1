/*
 * Contract for an ad-loader cache keyed by string, in which one lookup also filters by scene id.
 */
package unnamed;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Set;

/**
 * 广告缓存池的公共接口：按 key 缓存加载器、按场景取出、取出某个 key 下的全部缓存。
 */
public interface BaseLauncher {

    void cacheLoader(String key, AdLoader loader);

    AdLoader getLoaderByScene(String key, String sceneId);

    Set<CachedAdLoader> getLoaders(String key);
}
