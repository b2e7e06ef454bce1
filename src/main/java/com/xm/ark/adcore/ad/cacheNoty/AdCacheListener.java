package com.xm.ark.adcore.ad.cacheNoty;

import com.xm.ark.adcore.global.AdPositionType;

/**
 * 价格缓存成功监听
 */
public interface AdCacheListener {
    /**
     * 缓存成功后回调
     *
     * @param adPositionType 广告位类型
     * @param pricing        广告价格
     */
    void onAdCached(@AdPositionType int adPositionType, double pricing);
}
