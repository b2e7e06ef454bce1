package com.xm.ark.content.base;

/**
 * 穿山甲小说的接入配置
 */
public final class CsjNovelConfig {
}
