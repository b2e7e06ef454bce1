package com.xm.ark.statistics.support;

import org.json.JSONObject;

/**
 * desc: “事件”上传时调用，是否上传判断
 */
public interface EventFilter {

    /**
     * 事件上传时调用，判断是否上传
     * @param eventName 事件名称
     * @param body 事件详细信息
     * @return 是否上传，true上传，false不上传
     */
    boolean shouldUpload(String eventName, JSONObject body);
}
