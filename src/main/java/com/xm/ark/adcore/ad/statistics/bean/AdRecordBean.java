package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 可上报的广告监控记录: 上报时序列化为 json
 */
public class AdRecordBean {

    /** 记录的事件类型 */
    public String eventType;
    /** 失败原因 */
    public String failReason;
}
