package com.rn.io.utils;

import android.app.Activity;
import android.net.Uri;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.SpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次启动时上报打开应用的来源（referrer），每次安装只报一次
 */
public class ReferrerTracker {

    public static void trackReferrer(Activity activity) {
        String reportedKey = TextResolver.resolveText("");
        if (SpUtils.getBoolean(reportedKey, false)) {
            return;
        }
        Uri referrer = activity.getReferrer();
        JSONObject properties = new JSONObject();
        try {
            properties.put("referrer", referrer == null ? "" : referrer.toString());
            properties.put("package_name", activity.getPackageName());
            SensorsTracker.trackEvent2(TextResolver.resolveText(""), properties);
            SpUtils.putBoolean(reportedKey, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
