package com.rn.io.utils;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.SpUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Development Mode Statistics Reporter
 */
public class StatsReporter {

    public static final int FLAG_NONE;

    static {
        FLAG_NONE = 0;
        new HashMap<>();
        SpUtils.getBoolean(TextResolver.resolveText(""), true);
        SpUtils.putBoolean(TextResolver.resolveText(""), false);
    }

    private static long startTime = 0;
    private static long lastReportTime = 0;

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void reportEvent(String eventName, String result) {
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        TextResolver.resolveText("");
        System.currentTimeMillis();
        TextResolver.resolveText("");

        JSONObject properties = new JSONObject();
        try {
            properties.put(TextResolver.resolveText(""), eventName);
            properties.put(TextResolver.resolveText(""), result);
            properties.put(TextResolver.resolveText(""), System.currentTimeMillis() - startTime);
            SensorsTracker.trackEvent2(TextResolver.resolveText(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void reportStage(String name, boolean success) {
        JSONObject properties = new JSONObject();
        try {
            long interval = 0;
            if (lastReportTime > 0) {
                interval = (System.currentTimeMillis() - lastReportTime) / 1000;
            }
            lastReportTime = System.currentTimeMillis();
            properties.put(TextResolver.resolveText(""), name);
            properties.put(TextResolver.resolveText(""), success);
            properties.put(TextResolver.resolveText(""), interval);
            SensorsTracker.trackEvent2(TextResolver.resolveText(""), properties);
            TextResolver.resolveText("");
            properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
