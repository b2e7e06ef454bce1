/*
 * Network controller whose upload passes each event and its params to StatisticsCacheManager
 * instead of sending them itself. StatisticsManager calls it from tasks given to
 * CommonCachedExecutors.
 */
package com.xm.ark.statistics;

import android.content.Context;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.StatisticsCacheManager;

public class StatisticsUploader extends BaseNetController {

    protected StatisticsUploader(Context context) {
        super(context);
    }

    @Override
    protected String getFunName() {
        return TextResolver.resolveText("");
    }

    public void upload(String event, JSONObject params) {
        StatisticsCacheManager.getInstance(mContext).sendEvent(event, params);
    }
}
