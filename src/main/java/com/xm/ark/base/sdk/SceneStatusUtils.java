/*
 * Builds a JSON status string holding a single boolean entry, false, under a key obtained from
 * TextResolver, and returns it serialized. A JSONException from put is printed, and the possibly
 * empty object is still serialized and returned.
 */
package com.xm.ark.base.sdk;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class SceneStatusUtils {
    public static String getCommonStatusJson(Context context) {
        JSONObject json = new JSONObject();
        try {
            json.put(TextResolver.resolveText(""), false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = json.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }
}
