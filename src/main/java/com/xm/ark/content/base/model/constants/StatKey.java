/*
 * Names the keys attached to tracking event parameters, such as session, position, platform, scene
 * and ad position IDs. Each key is produced by TextResolver.resolveText during interface
 * initialization rather than written as a literal. The values are therefore not compile-time
 * constants: they cannot serve as switch case labels and are read at run time rather than inlined
 * into callers.
 */
package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.TextResolver;

/**
 * 埋点Key
 *
 */
public interface StatKey {

    String SESSION_ID = TextResolver.resolveText("");

    String INFO_POSITION_ID = TextResolver.resolveText("");

    String INFO_POSITION_NAME = TextResolver.resolveText("");

    /**
     * 资讯类型 内容类型
     */
    String INFO_TYPE = TextResolver.resolveText("");

    String STG_ID = TextResolver.resolveText("");

    String SOURCE_ID = TextResolver.resolveText("");

    String PLATFORM_NAME = TextResolver.resolveText("");

    String PLACE_ID = TextResolver.resolveText("");

    /**
     * 广告系统的场ID
     */
    String CHANNEL_ID = TextResolver.resolveText("");
    /**
     * 服务器广告位ID
     */
    String AD_POSITION_ID = TextResolver.resolveText("");
    /**
     * 展示时长
     */
    String SHOW_DURATION = TextResolver.resolveText("");

    String SCENE_ID = TextResolver.resolveText("");

    String SCENE_ID_DB = TextResolver.resolveText("");

    /**
     * 服务器广告位ID，入库的
     */
    String AD_POSITION_ID_INSERT = TextResolver.resolveText("");
}
