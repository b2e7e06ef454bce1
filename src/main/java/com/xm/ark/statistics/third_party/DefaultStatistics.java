/*
 * Fallback third-party statistics sink whose upload hook has an empty body, so every event passed
 * to it is dropped.
 */
package com.xm.ark.statistics.third_party;

import android.content.Context;

import org.json.JSONObject;

/**
 * 默认统计：接入方未定制三方统计时使用，SDK 自己的统计已由 StatisticsManager 上报，这里不再额外上报
 */
public class DefaultStatistics extends BaseThirdPartyStatistics {

    @Override
    public void execUpload(Context context, String event, JSONObject eventInfo) {
    }
}
