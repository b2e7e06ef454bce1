/*
 * Has one method, which takes a map from ad position type to CachedAdLoader; CacheLifecycle
 * extends this interface.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import java.util.HashMap;

import unnamed.CachedAdLoader;

/**
 * 接收从缓存池里挑出的广告 (键为广告位类型)
 */
interface CacheNotifier {
    void dispatchCachedAds(HashMap<Integer, CachedAdLoader> map);
}
