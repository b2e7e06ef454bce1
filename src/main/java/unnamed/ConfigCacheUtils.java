/*
 * Persists ad configuration and show counters as JSON strings in MMKV stores obtained from
 * AdConfig.getMmkv, using fastjson to convert beans both ways. Global, high-ECPM, ad-source and
 * show-record data share one store under separate keys. Each position config lives in a store of
 * its own, keyed by position id, and the string map uses one constant as both store id and entry
 * key. The save methods swallow exceptions, while most getters report read or parse failures as a
 * CacheErrorBean through AdStatisticsReporter. The show-record getters never return null: they
 * build a fresh record or fill in missing maps so callers can count straight away.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 广告配置缓存工具 主要缓存 {@link PositionConfigBean} 和
 * {@link GlobalConfigBean}, 同时统一管理广告展示统计等缓存的 Key-Value
 */

public class ConfigCacheUtils {

    /**
     * Store id for per-position configs; savePositionConfig and getPositionConfig use the position
     * id itself as the entry key within it.
     */
    private static final transient String POSITION_STORE_ID;
    private static final String GLOBAL_CONFIG_KEY;
    /**
     * Used by saveStringMap and getStringMap both as the store id and as the entry key inside that
     * store, so the two methods must keep using it the same way.
     */
    private static final String STRING_MAP_KEY;
    public static final int DEFAULT_FLAG = 0;

    /*----------------------统一的 KEY-VALUE 维护占位如下-----------------------------------------------*/

    public static final String STORE_ID;
    /**
     * Holds the text that saveAdSourceText stores after decrypting it, which getAdSourceIdConfigs
     * later parses as a JSON array.
     */
    private static final String AD_SOURCE_KEY;
    private static final String HIGH_ECPM_KEY;
    /*
     *用于记录广告位当天的展示数量
     */
    public static final String POSITION_SHOW_KEY;
    /*
     * 用于记录广告平台展示次数
     */
    public static final String SOURCE_SHOW_KEY;
    /*
     * 用于记录广告位类型展示数据
     */
    public static final String TYPE_SHOW_KEY;

    static {

        // All keys are resolved once at class initialisation, before any static method can read
        // them.
        POSITION_STORE_ID = TextResolver.resolveText("");
        STORE_ID = TextResolver.resolveText("");

        GLOBAL_CONFIG_KEY = TextResolver.resolveText("");
        STRING_MAP_KEY = TextResolver.resolveText("");
        AD_SOURCE_KEY = TextResolver.resolveText("");
        HIGH_ECPM_KEY = TextResolver.resolveText("");
        POSITION_SHOW_KEY = TextResolver.resolveText("");
        TYPE_SHOW_KEY = TextResolver.resolveText("");
        SOURCE_SHOW_KEY = TextResolver.resolveText("");
    }

    /**
     * 返回缓存的高价请求策略
     *
     * @return 没有缓存或者解析出错则返回 {@code null}
     */
    @SuppressWarnings("all")
    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        HighEcpmPositionConfigBean highEcpmPositionConfigBean = null;
        String json = null;
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            json = kv.decodeString(HIGH_ECPM_KEY, null);
            highEcpmPositionConfigBean = JSON.parseObject(json, HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            // Reading or parsing threw, so the raw cached text is reported (still null if the read
            // itself failed) and the method falls through to return null rather than crashing the
            // caller.
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheContent = json;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return highEcpmPositionConfigBean;
    }

    /**
     * 返回所有的广告全局配置
     *
     * @return 全局配置，返回 {@code null}，则是没有缓存
     * @see GlobalConfigBean
     */
    @SuppressWarnings("all")
    public static GlobalConfigBean getGlobalConfig() {
        String json = null;
        GlobalConfigBean globalConfigBean = null;
        try {
            // Reads the JSON written by saveGlobalConfig; a failure is reported the same way as in
            // getHighEcpmPositionConfig and yields null.
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            json = kv.decodeString(GLOBAL_CONFIG_KEY, null);
            globalConfigBean = JSON.parseObject(json, GlobalConfigBean.class);

        } catch (Exception e) {
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheContent = json;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return globalConfigBean;
    }

    /**
     * 存储广告点位的展示统计信息
     *
     * @param record 广告点位展示统计
     */
    public static void savePositionShowRecord(PositionShowRecord record) {
        try {
            // Overwrites the whole record under one key; any failure is silently dropped, so the
            // previously stored record stays in place.
            AdConfig.getMmkv(STORE_ID).encode(POSITION_SHOW_KEY, JSON.toJSONString(record));
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 存储广告点位信息
     *
     * @param positionId 广告点位 Id
     * @param config     广告点位配置
     */
    public static void savePositionConfig(String positionId, PositionConfigBean config) {
        try {
            // Each position gets its own entry in the position store, so saving one position never
            // touches another.
            MMKV positionKV = AdConfig.getMmkv(POSITION_STORE_ID);
            String json = JSON.toJSONString(config);
            positionKV.encode(positionId, json);
        } catch (Exception e) {

        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 存储广告类型的展示统计信息
     *
     * @param record 广告类型展示统计
     */
    public static void saveTypeShowRecord(TypeShowRecord record) {
        try {
            // Replaces the full type record under the key that getTypeShowRecord reads back.
            AdConfig.getMmkv(STORE_ID).encode(TYPE_SHOW_KEY, JSON.toJSONString(record));
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 缓存 {@link AdSourceIDConfig }
     *
     * @param text {@link AdSourceIDConfig }JSON 数据
     */
    public static void saveAdSourceText(String text) {
        // Null or empty input is ignored, keeping whatever source list was cached before.
        if (!TextUtils.isEmpty(text)) {
            try {
                MMKV kv = AdConfig.getMmkv(STORE_ID);
                // The input is decrypted first, and the plain text is what gets stored; if
                // decryption throws, nothing is written.
                String result = RsaStringDecoder.decrypt(text);
                kv.encode(AD_SOURCE_KEY, result);
            } catch (Exception e) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
    /**
     * 返回所有广告点位的统计信息
     *
     * @return 如果没有则是空的
     * @see PositionShowRecord
     */
    @NonNull
    @SuppressWarnings("all")
    public static PositionShowRecord getPositionShowRecord() {
        String text = null;
        PositionShowRecord record = null;
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            text = kv.decodeString(POSITION_SHOW_KEY);
            // Unlike the source and type getters, empty text is skipped here rather than handed to
            // the parser.
            if (!TextUtils.isEmpty(text)) {
                record = JSON.parseObject(text, PositionShowRecord.class);
            }
        } catch (Exception e) {
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheContent = text;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);

        }
        // Nothing usable was cached (missing, empty or unparsable), so a new record is started,
        // stamped with the current time.
        if (record == null) {
            // 默认值
            record = new PositionShowRecord();
            record.creationTime = System.currentTimeMillis();
            record.positionShowCountMap = new ConcurrentHashMap<>();
        }
        // A stored record can lack its map, for example JSON without the
        // adPositionCurrentShowCountMap field, so the map is filled in to keep the non-null
        // contract.
        if (record.positionShowCountMap == null) {
            // 不能是空的对象
            record.positionShowCountMap = new ConcurrentHashMap<>();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return record;
    }

    /**
     * 更新或者存储字符串字典
     *
     * @param map 字符串字典对象
     */
    public static void saveStringMap(Map<String, String> map) {
        try {
            // The store id and the entry key are the same constant, matching getStringMap.
            MMKV kv = AdConfig.getMmkv(STRING_MAP_KEY);
            String json = JSON.toJSONString(map);
            kv.encode(STRING_MAP_KEY, json);
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 返回广告平台展示的统计信息
     *
     * @return 如果没有数据则返回的是空对象
     * @see SourceShowRecord
     */
    @SuppressWarnings("all")
    public static SourceShowRecord getSourceShowRecord() {
        String text = null;
        SourceShowRecord record = null;
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            text = kv.decodeString(SOURCE_SHOW_KEY);
            record = JSON.parseObject(text, SourceShowRecord.class);
        } catch (Exception e) {
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheContent = text;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);
        }
        // Falls back to a fresh record stamped with the current time, so callers always get an
        // object with a usable map.
        if (record == null) {
            //默认值
            record = new SourceShowRecord();
            record.creationTime = System.currentTimeMillis();
            record.sourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (record.sourcesShowCountMap == null) {
            // 不能是空的对象
            record.sourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return record;
    }

    /**
     * 返回广告展示的统计信息
     *
     * @return 如果没有数据则返回的是空对象
     * @see TypeShowRecord
     */
    @SuppressWarnings("all")
    public static TypeShowRecord getTypeShowRecord() {
        String text = null;
        TypeShowRecord record = null;
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            text = kv.decodeString(TYPE_SHOW_KEY);
            record = JSON.parseObject(text, TypeShowRecord.class);
        } catch (Exception e) {
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheContent = text;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);
        }

        // A new record gets all three maps at once; the checks below then repair any single map
        // that is absent from stored JSON.
        if (record == null) {
            //默认值
            record = new TypeShowRecord();
            record.creationTime = System.currentTimeMillis();
            record.todayTypeShowCountMap = new ConcurrentHashMap<>();
            record.totalTypeShowCountMap = new ConcurrentHashMap<>();
            record.todayTypeShowCountExcludingBingo = new ConcurrentHashMap<>();
        }
        if (record.todayTypeShowCountMap == null) {
            // 不能是空的对象
            record.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (record.totalTypeShowCountMap == null) {
            // 不能是空的对象
            record.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (record.todayTypeShowCountExcludingBingo == null) {
            // 不能是空的对象
            record.todayTypeShowCountExcludingBingo = new ConcurrentHashMap<>();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return record;
    }

    /**
     * 高价请求策略配置
     *
     * @param newConfig 新的高价请求策略配置
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean newConfig) {
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            // Serialised and stored under the same key that getHighEcpmPositionConfig reads.
            String json = JSON.toJSONString(newConfig);
            kv.encode(HIGH_ECPM_KEY, json);
        } catch (Exception e) {

        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 直接返回广告源对应的 ID 账号字典，键为大写的平台名
     *
     * @return {@link AdSourceIDConfig}
     */
    @SuppressWarnings("all")
    public static Map<String, AdSourceIDConfig> getAdSourceIdConfigs() {
        // Starts empty, so the caller gets an empty map rather than null when nothing is cached or
        // parsing fails; failures here are ignored without a report.
        Map<String, AdSourceIDConfig> adSourceConfig = new HashMap<>();
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            String json = kv.decodeString(AD_SOURCE_KEY);
            List<AdSourceIDConfig> sources = JSON.parseArray(json, AdSourceIDConfig.class);
            if (sources != null) {
                for (AdSourceIDConfig item : sources) {
                    // Entries without a platform are skipped. Keys are upper-cased, so platforms
                    // that differ only in case collide and the later entry wins: "csj" followed by
                    // "CSJ" leaves one key "CSJ" holding the second item.
                    if (item.platform != null) {
                        adSourceConfig.put(item.platform.toUpperCase(), item);
                    }
                }
            }
        } catch (Exception ignore) {
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adSourceConfig;
    }

    /**
     * Reads the JSON that savePositionConfig stored under this position id. A missing entry
     * returns null at once without any report. A parse failure is reported with the position id as
     * cacheKey and also gives null. A successfully parsed bean is flagged with setCache(true)
     * before it is returned.
     */
    @SuppressWarnings("all")
    public static PositionConfigBean getPositionConfig(String positionId) {
        PositionConfigBean result = null;
        String json = null;
        try {
            MMKV positionKV = AdConfig.getMmkv(POSITION_STORE_ID);
            json = positionKV.decodeString(positionId, null);
            if (json == null) {
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                return null;
            }
            result =  JSON.parseObject(json, PositionConfigBean.class);

        } catch (Exception e) {
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheKey = positionId;
            statBean.cacheContent = json;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);
        }
        if (result != null) {
            result.setCache(true);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * 存储最新的广告点位的配置文件
     *
     * @param globalConfig {@link GlobalConfigBean}
     */
    public static void saveGlobalConfig(GlobalConfigBean globalConfig) {
        // A null config, or one whose configs list is null or empty, is not written, so it never
        // replaces a global config that is already cached.
        if (globalConfig == null || globalConfig.configs == null
                || globalConfig.configs.isEmpty()) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return;
        }
        try {
            MMKV kv = AdConfig.getMmkv(STORE_ID);
            String json = JSON.toJSONString(globalConfig);
            kv.encode(GLOBAL_CONFIG_KEY, json);
        } catch (Exception e) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * 存储广告平台的展示统计信息
     *
     * @param record 广告平台展示统计
     */
    public static void saveSourceShowRecord(SourceShowRecord record) {
        try {
            // Failures are dropped silently, as in the other save methods, and the previous source
            // record then remains.
            AdConfig.getMmkv(STORE_ID).encode(SOURCE_SHOW_KEY, JSON.toJSONString(record));
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }


    /**
     * 返回缓存的字符串字典，没有缓存或者解析出错则返回 {@code null}
     */
    @SuppressWarnings("all")
    public static Map<String, String> getStringMap() {

        String json = null;
        Map<String, String> map = null;
        try {
            MMKV kv = AdConfig.getMmkv(STRING_MAP_KEY);
            json = kv.decodeString(STRING_MAP_KEY, null);
            // The anonymous TypeReference subclass carries the generic type HashMap<String,
            // String> to fastjson at run time, which a plain class literal cannot do.
            map = JSON.parseObject(json, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean statBean = new com.xm.ark.adcore.ad.statistics.bean.CacheErrorBean();
            statBean.cacheContent = json;
            statBean.errorTag = TextResolver.resolveText("");
            AdStatisticsReporter.reportObject(statBean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return map;
    }

    /**
     * Per-platform show counts plus the time the record was created. The JSON name of the map
     * differs from the field name, so changing the annotation would stop stored data from mapping
     * back onto the field.
     */
    public static class SourceShowRecord {
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> sourcesShowCountMap;
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Show counts keyed by ad position type, held in three maps, plus a creation time.
     * getTypeShowRecord ensures all three maps are non-null, and the JSONField names fix the
     * stored keys independently of the Java field names.
     */
    public static class TypeShowRecord {
        /**
         * 键是广告位的类型
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;

        /**
         * 键是广告位的类型
         */
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        /**
         * 除 Bingomobi 以外的当天广告类型展示次数
         */
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountExcludingBingo;

        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    /**
     * Per-position show counts plus a creation time, stored as one JSON object under
     * POSITION_SHOW_KEY; getPositionShowRecord ensures the map is non-null.
     */
    public static class PositionShowRecord {
        /**
         * 每个广告位的当天的展示次数
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> positionShowCountMap;

        /**
         * 创建时间
         */
        @JSONField(name = "creationTime")
        public long creationTime;

    }

}
