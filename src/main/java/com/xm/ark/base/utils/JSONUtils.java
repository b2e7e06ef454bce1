/*
 * Pretty-prints JSON text for logs with a four-space indent, choosing object or array by the first
 * non-blank character.
 */
package com.xm.ark.base.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 格式化（日志用）
 */
public class JSONUtils {

    /**
     * 缩进格式化 JSON 文本，不是合法 JSON 时原样返回
     */
    public static String formatJson(String json) {
        if (json == null) {
            return null;
        }
        String text = json.trim();
        try {
            // Text that starts with neither bracket, or fails to parse, comes back untouched,
            // including its original whitespace.
            if (text.startsWith("{")) {
                return new JSONObject(text).toString(4);
            }
            if (text.startsWith("[")) {
                return new JSONArray(text).toString(4);
            }
        } catch (JSONException e) {
            return json;
        }
        return json;
    }
}
