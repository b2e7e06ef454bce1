/*
 * Holds the key strings for values passed between screens; each key comes from
 * TextResolver.resolveText when the interface is first initialized, so none of them is a
 * compile-time constant.
 */
package com.xm.ark.content.base.model.constants;

import com.quavafen.callshow.TextResolver;

/**
 * 界面传递参数Key统一管理
 *
 */
public interface IntentExtra {
    /**
     * 下一个界面Data
     */
    String DATA = TextResolver.resolveText("");

    String CHANNEL_ID = TextResolver.resolveText("");

    String SESSION_ID = TextResolver.resolveText("");

    String CONTENT_ID = TextResolver.resolveText("");
    /**
     * 点退出
     */
    String BACK = TextResolver.resolveText("");
    /**
     * 设置标题
     */
    String TITLE = TextResolver.resolveText("");
    /**
     * 配置数据
     */
    String CONFIG = TextResolver.resolveText("");
}
