package com.xm.ark.content.base.novel;

/**
 * 小说内容的加载参数
 */
public class NovelParams {
}
