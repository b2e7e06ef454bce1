package com.xm.ark.content.base.model;

import com.quavafen.callshow.TextResolver;

/**
 * 内容平台类型枚举
 */
public @interface ContentPlatform {

    String BAIDU = TextResolver.resolve("");

    String CSJ = TextResolver.resolve("");

    String KUAISHOU = TextResolver.resolve("");

    String XIAOMAN = TextResolver.resolve("");

    String JUXIANGWAN = TextResolver.resolve("");
}
