/*
 * Enumerates the SDK log categories; each constant carries the tag string that LogManagement
 * stores when the category is switched off, plus a readable description.
 */
package com.xm.ark.base.log;

/**
 * SDK 日志分类：value 为日志标签，desc 为说明
 */
public enum LogConfigE {

    AD("ad", "广告加载与展示"),
    NET("net", "网络请求"),
    STATISTICS("statistics", "统计上报"),
    CONTENT("content", "内容模块"),
    SUPPORT("support", "功能模块");

    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
