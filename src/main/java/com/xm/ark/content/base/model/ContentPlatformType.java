/*
 * Holds two String constants for a platform's kind, content or scene, each resolved through
 * TextResolver.
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.TextResolver;

/**
 * 内容平台所属类型
 */
public @interface ContentPlatformType {

    String CONTENT = TextResolver.resolveText("");

    String SCENE = TextResolver.resolveText("");
}
