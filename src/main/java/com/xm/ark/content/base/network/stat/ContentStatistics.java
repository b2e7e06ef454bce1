/*
 * Builds and sends content analytics events. newRequest starts a request for one event, and put
 * and the two config overloads add parameters to its map. request then sends the event and the map
 * through StatisticsManager, using the SDK application. The builder methods return the same
 * request so calls chain, and nothing is sent until request or request23 runs.
 */
package com.xm.ark.content.base.network.stat;

import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.model.constants.StatKey;
import com.xm.ark.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 内容模块的埋点：newRequest(事件) 之后 put 参数，最后 request 上报
 */
public final class ContentStatistics {

    public static ContentStatisticsRequest newRequest(String event) {
        return new ContentStatisticsRequest(event);
    }

    public static final class ContentStatisticsRequest {
        private final String event;
        /**
         * A later put with the same key overwrites an earlier one. When both config overloads are
         * applied, the one called last wins for PLATFORM_NAME and AD_POSITION_ID.
         */
        private final Map<String, Object> params = new HashMap<>();

        ContentStatisticsRequest(String event) {
            this.event = event;
        }

        public ContentStatisticsRequest put(String key, Object value) {
            params.put(key, value);
            return this;
        }

        /**
         * 带上内容配置里的会话、内容位与来源等信息
         */
        public ContentStatisticsRequest config(ContentConfig config) {
            // A null config adds nothing and the chain continues.
            if (config != null) {
                put(StatKey.SESSION_ID, config.getSessionId());
                put(StatKey.INFO_POSITION_ID, config.contentPosId);
                put(StatKey.INFO_POSITION_NAME, config.contentPosName);
                put(StatKey.INFO_TYPE, config.type);
                put(StatKey.PLATFORM_NAME, config.platform);
                put(StatKey.STG_ID, config.stgId);
                put(StatKey.SOURCE_ID, config.sourceId);
                put(StatKey.AD_POSITION_ID, config.adPosId);
            }
            return this;
        }

        /**
         * 带上场景配置里的场景、平台与广告位信息
         */
        public ContentStatisticsRequest config(SceneConfig config) {
            if (config != null) {
                put(StatKey.PLACE_ID, config.placeId);
                put(StatKey.SCENE_ID, config.sceneId);
                put(StatKey.PLATFORM_NAME, config.platformName);
                put(StatKey.AD_POSITION_ID, config.adId);
                put(StatKey.AD_POSITION_ID_INSERT, config.adInsertId);
            }
            return this;
        }

        public void request() {
            // Each call reports the current map again, so calling request twice sends the event
            // twice.
            StatisticsManager.getInstance(AdSdkManager.getApplication()).reportMap(event, params);
        }

        /**
         * 内容配置请求相关的事件，与 request 走同一上报通道
         */
        public void request23() {
            request();
        }
    }
}
