/*
 * Names the content platforms as String constants, each resolved once through TextResolver when
 * this annotation type is initialized.
 */
package com.xm.ark.content.base.model;

import com.quavafen.callshow.TextResolver;

/**
 * 内容平台类型枚举
 */
public @interface ContentPlatform {

    String BAIDU = TextResolver.resolveText("");

    String CSJ = TextResolver.resolveText("");

    String KUAISHOU = TextResolver.resolveText("");

    String XIAOMAN = TextResolver.resolveText("");

    String JUXIANGWAN = TextResolver.resolveText("");
}
