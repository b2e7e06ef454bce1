package com.xm.ark.adcore.ad.cacheNoty;

/**
 * 缓存监听的宿主: 接收缓存池定时挑出的广告
 */
interface CacheLifecycle extends CacheNotifier {
}
