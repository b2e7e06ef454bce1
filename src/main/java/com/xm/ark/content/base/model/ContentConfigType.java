/*
 * Content types used in content configs; each carries a type string that TextResolver resolves
 * when the enum class initializes.
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.TextResolver;

/**
 * 内容配置里的内容类型
 */
public enum ContentConfigType {
    /** 资讯 */
    INFO(TextResolver.resolveText("")),
    /** 热搜 */
    HOT_SEARCH(TextResolver.resolveText(""));

    private final String type;

    ContentConfigType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
