package com.xm.ark.content.base.model;

import com.quavafen.callshow.TextResolver;

public interface IContentConstants {

    String LOG_TAG_BASE = TextResolver.resolve("");

    /**
     * 百度
     */
    int DEFAULT_CHANNEL_BAIDU = 1090;

    String LAUNCH_TO_CONTENT = TextResolver.resolve("");

    String KEY_PRIVATE = TextResolver.resolve("");

    /**
     * 本地缓存
     */
    interface Sp {
        String NAME_COMMON = TextResolver.resolve("");
        String KEY_PLATFORM_KEY = TextResolver.resolve("");
    }

    /**
     * url
     */
    interface Url {

        String CONTENT_PLATFORM_KEY = TextResolver.resolve("");

        String CONTENT_CONFIG = TextResolver.resolve("");

        String SCENE_CONFIG = TextResolver.resolve("");
    }

    /**
     * domain
     */
    interface Host {

        /**
         * 内容接口domain
         */
        String CONTENT_TEST = TextResolver.resolve("");
        String CONTENT = TextResolver.resolve("");

        /**
         * 场景接口domain
         */
        String SCENE_TEST = TextResolver.resolve("");
        String SCENE = TextResolver.resolve("");
    }

    /**
     * 服务名称
     */
    interface Service {

        String COMMERCE_CONTENT = TextResolver.resolve("");

        /**
         * 场景服务名
         */
        String COMMERCE_SCENE = TextResolver.resolve("");
    }

    /**
     * 账号
     */
    String DEFAULT_USER_ID = String.valueOf(Integer.MAX_VALUE);
}
