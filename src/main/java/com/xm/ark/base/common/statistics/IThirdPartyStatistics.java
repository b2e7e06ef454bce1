/*
 * Uploads one named event, with its JSON details, to a third-party statistics service.
 */
package com.xm.ark.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * 三方统计上报
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String event, JSONObject eventInfo);
}
