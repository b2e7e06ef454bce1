/*
 * Gathers the shared constants of the content model: a log tag, the default channel id,
 * local-cache names, request paths, test and release domains, service names and a default user id.
 * The String values are resolved through TextResolver when the interface is initialized.
 * DEFAULT_CHANNEL_BAIDU is a compile-time int, and ContentConfig.getChannelId returns it whenever
 * the configured channel is missing or unparseable. DEFAULT_USER_ID is the decimal text of
 * Integer.MAX_VALUE, "2147483647".
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.TextResolver;

public interface IContentConstants {

    String LOG_TAG_BASE = TextResolver.resolveText("");

    /**
     * 百度
     */
    int DEFAULT_CHANNEL_BAIDU = 1090;

    String LAUNCH_TO_CONTENT = TextResolver.resolveText("");

    String KEY_PRIVATE = TextResolver.resolveText("");

    /**
     * 本地缓存
     */
    interface Sp {
        String NAME_COMMON = TextResolver.resolveText("");
        String KEY_PLATFORM_KEY = TextResolver.resolveText("");
    }

    /**
     * url
     */
    interface Url {

        String CONTENT_PLATFORM_KEY = TextResolver.resolveText("");

        String CONTENT_CONFIG = TextResolver.resolveText("");

        String SCENE_CONFIG = TextResolver.resolveText("");
    }

    /**
     * domain
     */
    interface Host {

        /**
         * 内容接口domain
         */
        String CONTENT_TEST = TextResolver.resolveText("");
        String CONTENT = TextResolver.resolveText("");

        /**
         * 场景接口domain
         */
        String SCENE_TEST = TextResolver.resolveText("");
        String SCENE = TextResolver.resolveText("");
    }

    /**
     * 服务名称
     */
    interface Service {

        String COMMERCE_CONTENT = TextResolver.resolveText("");

        /**
         * 场景服务名
         */
        String COMMERCE_SCENE = TextResolver.resolveText("");
    }

    /**
     * 账号
     */
    String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);
}
