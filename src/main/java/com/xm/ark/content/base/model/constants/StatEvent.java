package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.TextResolver;

/**
 * 埋点事件
 *
 */
public interface StatEvent {
    /**
     * 内容请求埋点
     */
    String CONTENT_REQUEST_OBRAREN = TextResolver.resolveText("");
    /**
     * 内容请求埋点
     */
    String CONTENT_REQUEST = TextResolver.resolveText("");
    /**
     * 内容展示埋点
     */
    String CONTENT_SHOW = TextResolver.resolveText("");
    /**
     * 内容曝光埋点
     */
    String CONTENT_IMPRESSION = TextResolver.resolveText("");

    /**
     * 点击埋点
     */
    String CONTENT_CLICK = TextResolver.resolveText("");
    /**
     * 内容详情展示埋点
     */
    String CONTENT_DETAIL_SHOW = TextResolver.resolveText("");
    /**
     * 场景打开埋点
     */
    String SCENE_OPEN = TextResolver.resolveText("");
    /**
     * 内容加载异常埋点
     */
    String CONTENT_ERROR = TextResolver.resolveText("");
    /**
     * 内容初始化埋点
     */
    String CONTENT_INIT = TextResolver.resolveText("");
}
