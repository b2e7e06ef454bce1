/*
 * Keeps the global ad config and a map from product id to ad position id for the whole process,
 * both loaded from ConfigCacheUtils when the singleton is first created. reloadConfig asks
 * GlobalConfigManager for a fresh global config. On success it stores and caches the config,
 * clears AdSourceConfigCache, registers ad sources again and posts a GlobalConfigHolder on
 * EventBus; it then runs an AdRequestRunnable with this manager. updateProdIdMappings replaces the
 * map and saves a copy. The getters read whichever config is current and fall back to null, false
 * or zero when none is loaded.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.base.net.ICommonRequestListener;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import unnamed.AdSourceConfigCache;
import unnamed.ConfigCacheUtils;
import unnamed.GlobalConfigHolder;

/**
 * 广告全局配置与产品广告位映射: 先取缓存, reloadConfig 时向服务端重新拉取并缓存
 */
public final class AdConfigManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance.
     */
    private static volatile AdConfigManager instance;

    /**
     * Only ever replaced as a whole, never changed in place, and volatile so other threads see the
     * new object. Each getter copies it into a local first, so one call works on one config.
     */
    private volatile GlobalConfigBean globalConfig;
    /**
     * Every access outside the constructor holds this map's own lock.
     */
    private final Map<String, String> prodId2PosId = new HashMap<>();

    /**
     * 某类广告位的等待配置
     */
    public static class TypeConfig {
        /** 最佳等待时间 */
        public int bestWaiting;
    }

    /**
     * Starts from cached values, so lookups work before any reload; the cached config may be null.
     */
    private AdConfigManager() {
        globalConfig = ConfigCacheUtils.getGlobalConfig();
        Map<String, String> cached = ConfigCacheUtils.getStringMap();
        if (cached != null) {
            prodId2PosId.putAll(cached);
        }
    }

    public static AdConfigManager getInstance() {
        if (instance == null) {
            synchronized (AdConfigManager.class) {
                // The second check under the lock means two racing threads still create only one
                // instance.
                if (instance == null) {
                    instance = new AdConfigManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null when no config has loaded or the config has no frequency settings; the static helpers
     * below then report disabled or null.
     */
    private static GlobalConfigBean.AdReqFrequencyConfig frequencyConfig() {
        GlobalConfigBean config = getInstance().globalConfig;
        return config == null ? null : config.adFrequencyConfig;
    }

    /**
     * 重新拉取全局配置和产品广告位映射
     */
    public void reloadConfig() {
        GlobalConfigManager.getInstance(AdSdkManager.getApplication()).requestGlobalConfig(new ICommonRequestListener<GlobalConfigBean>() {
            @Override
            public void onSuccess(GlobalConfigBean data) {
                // Only a non-null result replaces the config; a null result keeps the current one.
                if (data != null) {
                    globalConfig = data;
                    ConfigCacheUtils.saveGlobalConfig(data);
                    ConfigCacheUtils.saveAdSourceText(data.appSourceConfig);
                    // Cached source configs are dropped before sources are registered again from
                    // the new config.
                    AdSourceConfigCache.clear();
                    AdSourceManager.getOrCreate(AdSdkManager.getParams()).registerFromConfig();
                    // Subscribers are told only after the new config has been set and cached.
                    EventBus.getDefault().post(new GlobalConfigHolder(data));
                }
            }

            // Failures are ignored, and the previous config stays in use.
            @Override
            public void onFail(String msg) {
            }
        });
        // Invoked through run(), so it executes on the calling thread rather than being scheduled.
        new AdRequestRunnable(this).run();
    }

    /**
     * A null list leaves both the map and the cache untouched, while an empty list clears both.
     */
    void updateProdIdMappings(List<AdProdID2PosAdIDBean> mappings) {
        if (mappings == null) {
            return;
        }
        Map<String, String> copy;
        synchronized (prodId2PosId) {
            prodId2PosId.clear();
            for (AdProdID2PosAdIDBean bean : mappings) {
                // Entries without a product id are skipped, and a later entry with the same
                // product id overwrites an earlier one.
                if (bean != null && !TextUtils.isEmpty(bean.getAdProductId())) {
                    prodId2PosId.put(bean.getAdProductId(), bean.getAdPositionId());
                }
            }
            // The copy is taken under the lock, so saving it outside the lock cannot race with a
            // later update.
            copy = new HashMap<>(prodId2PosId);
        }
        ConfigCacheUtils.saveStringMap(copy);
    }

    /**
     * True only when the product maps to a non-empty position id; a mapping to null or an empty id
     * gives false.
     */
    public boolean isProductSupported(String prodId) {
        if (TextUtils.isEmpty(prodId)) {
            return false;
        }
        synchronized (prodId2PosId) {
            return !TextUtils.isEmpty(prodId2PosId.get(prodId));
        }
    }

    /**
     * Unlike isProductSupported, this does no empty check: an unknown or null id gives null.
     */
    public String getPositionIdByProduct(String prodId) {
        synchronized (prodId2PosId) {
            return prodId2PosId.get(prodId);
        }
    }

    /**
     * Read from the cache on every call; this class keeps no copy.
     */
    public PositionConfigBean getPositionConfig(String positionId) {
        return ConfigCacheUtils.getPositionConfig(positionId);
    }

    /**
     * A linear search where the first entry with a matching adType wins. It returns null when
     * there is no config list or no match.
     */
    public GlobalConfigBean.PositionAdTypeConfig getPositionAdTypeConfig(int adPositionType) {
        GlobalConfigBean config = globalConfig;
        if (config == null || config.configs == null) {
            return null;
        }
        for (GlobalConfigBean.PositionAdTypeConfig typeConfig : config.configs) {
            if (typeConfig != null && typeConfig.adType == adPositionType) {
                return typeConfig;
            }
        }
        return null;
    }

    /**
     * 该类广告位的最佳等待时间取配置的超时时间
     */
    public TypeConfig getTypeConfig(int adPositionType) {
        // bestWaiting stays 0 when the type has no config; a type whose overTime is 3000 gives
        // 3000.
        TypeConfig typeConfig = new TypeConfig();
        GlobalConfigBean.PositionAdTypeConfig config = getPositionAdTypeConfig(adPositionType);
        if (config != null) {
            typeConfig.bestWaiting = config.overTime;
        }
        return typeConfig;
    }

    /**
     * Null until a global config has loaded.
     */
    public String getConfigId() {
        GlobalConfigBean config = globalConfig;
        return config == null ? null : config.projectId;
    }

    /**
     * 服务端竞价(s2s)模式: 配置了竞价成功价格时为 1
     */
    public int getBiddingMode() {
        GlobalConfigBean config = globalConfig;
        // Returns mode 1 whenever winPrice is non-empty, even if it does not parse. For example,
        // winPrice "abc" gives mode 1, but getBiddingWinIncrement gives 0.
        return config != null && !TextUtils.isEmpty(config.winPrice) ? 1 : 0;
    }

    /**
     * Null, empty or unparseable text becomes zero, and surrounding spaces are trimmed: " 1.5 "
     * gives 1.5.
     */
    private static BigDecimal toDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public BigDecimal getBiddingWinIncrement() {
        GlobalConfigBean config = globalConfig;
        return toDecimal(config == null ? null : config.winPrice);
    }

    /**
     * Parses lossPrice the same way, so a missing loss price means zero.
     */
    public BigDecimal getBiddingLossIncrement() {
        GlobalConfigBean config = globalConfig;
        return toDecimal(config == null ? null : config.lossPrice);
    }

    /**
     * 广告位是否在"不上报广告源请求"的列表中
     */
    public boolean isSourceRequestUploadMissed(String positionId) {
        // False when there is no config, no list, or a null position id.
        GlobalConfigBean config = globalConfig;
        return config != null && config.sourceRequestUploadMissPosition != null
                && positionId != null && config.sourceRequestUploadMissPosition.contains(positionId);
    }

    /**
     * Reads shareStatus from the frequency config, and is false when there is none.
     */
    public static boolean isSharePoolEnabled() {
        GlobalConfigBean.AdReqFrequencyConfig config = frequencyConfig();
        return config != null && config.shareStatus;
    }

    /**
     * Returns the same value as isSharePoolEnabled.
     */
    public static boolean isOpenShareEnabled() {
        return isSharePoolEnabled();
    }

    /**
     * Returns null when no frequency config is loaded, so callers must check before unboxing.
     */
    public static Double getSharePoolThreshold() {
        GlobalConfigBean.AdReqFrequencyConfig config = frequencyConfig();
        return config == null ? null : config.shareEcpm;
    }

    /**
     * Reads mergeStatus, and is false when there is no frequency config.
     */
    public static boolean isOpenExpress() {
        GlobalConfigBean.AdReqFrequencyConfig config = frequencyConfig();
        return config != null && config.mergeStatus;
    }

    /**
     * Returns the same value as getSharePoolThreshold, so it can also be null.
     */
    public static Double getStgEcpm() {
        return getSharePoolThreshold();
    }
}
