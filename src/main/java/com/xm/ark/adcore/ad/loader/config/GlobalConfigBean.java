/*
 * Data beans for the global ad configuration, filled by fastjson from the keys named in the
 * JSONField annotations. The top-level bean holds upload and reporting rules, closed positions, a
 * nested request-frequency config and per-position type configs. Several Java field names differ
 * from their JSON keys, so renaming a field is harmless but changing a key breaks parsing.
 * listToString formats any list for log output.
 */
package com.xm.ark.adcore.ad.loader.config;

import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.TextResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 全局配置实体
 * </pre>
 */
public class GlobalConfigBean {
    /**
     * 不启用
     */
    public static final int STATUS_DISABLE = 0;
    /**
     * 启用
     */
    public static final int STATUS_ENABLE = 1;

    /**
     * Fields are public and set directly by fastjson. Absent keys leave defaults: null for objects
     * and boxed numbers, 0 or false for primitives.
     */
    @JSONField(name = "projectId")
    public String projectId;
    /**
     * <p>是否用户自然量, true 代表自然量包</p>
     */
    @JSONField(name = "isUserMustang")
    public boolean isUserMustang;

    /**
     * <p>广告子源配置，不同的值，表示使用不同的广告SDK</p>
     */
    @JSONField(name = "appSourceConfig")
    public String appSourceConfig;

    /**
     * <p>竞败记录需要上报的子源</p>
     */
    @JSONField(name = "uploadMissPosition")
    public List<String> sourceRequestUploadMissPosition;

    /**
     * <p>竞败记录上报条件</p>
     */
    @JSONField(name = "uploadMarkStatus")
    public int onlySpecialGroupUploadStatistics;

    /**
     * The price fields are kept as strings, read from the JSON keys wiPrice and faPrice.
     */
    @JSONField(name = "wiPrice")
    public String winPrice;

    @JSONField(name = "faPrice")
    public String lossPrice;

    /**
     * <p>竞败记录上报比例</p>
     */
    @JSONField(name = "uploadRate")
    public Integer sourceRequestRate;
    /**
     * <p>需要上报的事件列表</p>
     */
    @JSONField(name = "filterEventList")
    public List<String> filterUploadEventList;

    /**
     * <p>关闭的广告位id列表</p>
     */
    @JSONField(name = "closePositionList")
    public List<String> closePositionList;

    /**
     * <p>广告请求频率的相关配置</p>
     */
    @JSONField(name = "adReqFreqConfigDto")
    public AdReqFrequencyConfig adFrequencyConfig;

    /**
     * 广告位的相关配置
     */
    @JSONField(name = "positionAdTypeConfigs")
    public List<PositionAdTypeConfig> configs;

    /**
     * 广告位配置实体 {@link AdReqFrequencyConfig#highPriceUnShowRecycleFields}
     */
    public static class PositionEcpmConfig {
        /**
         * 广告位id
         */
        @JSONField(name = "positionType")
        public int positionType;
        /**
         * 回收的价格
         */
        @JSONField(name = "ecpm")
        public Double ecpm;
    }

    /**
     * 广告请求频率配置实体 {@link GlobalConfigBean#adFrequencyConfig}
     */
    public static class AdReqFrequencyConfig {
        /**
         * 是否开启 高价万能证 配置
         */
        @JSONField(name = "highPriceUnshowRecycleStatus")
        public int highPriceUnshowRecycleStatus;

        /**
         * 广告请求频率限制时间
         */
        @JSONField(name = "freqTime")
        public int freqTime;
        /**
         * 广告请求频率限制广告ID数
         */
        @JSONField(name = "freqAdIdCeil")
        public int freqAdIdCeil;

        /**
         * 是否开启 混池功能配置
         * <p>对应全局配置；是否启用聚合广告位功能，</p>
         */
        @JSONField(name = "shareStatus")
        public boolean shareStatus;
        /**
         * 聚合广告位；填充端回收的最低价
         * <p>对应全局配置；聚合广告位填充端回收最低价，</p>
         */
        @JSONField(name = "shareEcpm")
        public Double shareEcpm;

        /**
         * 是否开启 填充功能配置
         */
        @JSONField(name = "mergeStatus")
        public boolean mergeStatus;
        /**
         * 混池填充跳过比例
         */
        @JSONField(name = "fillSkipRate")
        public int fillSkipRate;
        /**
         * 使用混池时候，填充广告的受众比例
         */
        @JSONField(name = "fillAudience")
        public ArrayList<String> fillAudience;

        /**
         * 高价激励万能证配置
         */
        @JSONField(name = "highPriceUnShowRecycleFields")
        public List<PositionEcpmConfig> highPriceUnShowRecycleFields;

        /**
         * 高价万能证是否通知后端
         */
        @JSONField(name = "highPriceBackendNotify")
        public int highPriceBackendNotify;

        /**
         * Like the other int settings here, this parses as 0 when the key is absent, unlike the
         * nullable Double shareEcpm.
         */
        @JSONField(name = "highPriceCacheTime")
        public int highPriceCacheTime;
    }


    /**
     * One entry of positionAdTypeConfigs; all four values are ints and default to 0 when missing
     * from the JSON.
     */
    public static class PositionAdTypeConfig {
        /**
         * The JSON key id maps to configId.
         */
        @JSONField(name = "id")
        public int configId;
        @JSONField(name = "expireTime")
        public int expireTime;
        @JSONField(name = "adType")
        public int adType;
        @JSONField(name = "overTime")
        public int overTime;
    }

    /**
     * 将列表中的内容拼接为字符串
     */
    public static String listToString(List<?> list) {
        // Builds an opening part, then each element followed by a separator, then a closing part.
        // A list [a, b] gives opening, a, separator, b, separator, closing, so the last element
        // also gets a separator.
        StringBuilder sb = new StringBuilder();
        sb.append(TextResolver.resolveText("dg=="));
        // A null or empty list yields just the opening and closing parts instead of failing.
        if (list != null && list.size() > 0) {
            for (Object s : list) {
                // A null element throws a NullPointerException here, since toString is called on
                // it directly.
                sb.append(s.toString());
                sb.append(TextResolver.resolveText("ARE="));
            }
        }
        String result = sb.append(TextResolver.resolveText("cA==")).toString();
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }
}
