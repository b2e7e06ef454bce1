/*
 * Report record for a failed read of a config cache, holding the key, the raw content and a tag.
 */
package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 配置缓存读取/解析失败的监控记录
 */
public class CacheErrorBean extends AdRecordBean {

    public String cacheKey;
    public String cacheContent;
    public String errorTag;
}
