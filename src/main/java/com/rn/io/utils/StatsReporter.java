package com.rn.io.utils;

import com.quavafen.callshow.StringDecoder;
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
        SpUtils.getBoolean(StringDecoder.decode(""), true);
        SpUtils.putBoolean(StringDecoder.decode(""), false);
    }

    private static long startTime = 0;
    private static long lastReportTime = 0;

    public static void markStart() {
        startTime = System.currentTimeMillis();
    }

    public static void reportEvent(String eventName, String result) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        System.currentTimeMillis();
        StringDecoder.decode("");

        JSONObject properties = new JSONObject();
        try {
            properties.put(StringDecoder.decode(""), eventName);
            properties.put(StringDecoder.decode(""), result);
            properties.put(StringDecoder.decode(""), System.currentTimeMillis() - startTime);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), properties);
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
            properties.put(StringDecoder.decode(""), name);
            properties.put(StringDecoder.decode(""), success);
            properties.put(StringDecoder.decode(""), interval);
            SensorsTracker.trackEvent2(StringDecoder.decode(""), properties);
            StringDecoder.decode("");
            properties.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
