package com.rn.io.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.quavafen.callshow.TextResolver;
import com.obraren.tool.statistics.SensorsTracker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 在后台线程取已安装的用户应用列表并上报
 */
public class AppListReporter {

    public static void fetchAppLists(Activity activity) {
        Context context = activity.getApplicationContext();
        new Thread(() -> report(context)).start();
    }

    private static void report(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packages = pm.getInstalledPackages(0);
        JSONArray apps = new JSONArray();
        for (PackageInfo info : packages) {
            if (info.applicationInfo != null && (info.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            apps.put(info.packageName);
        }
        JSONObject properties = new JSONObject();
        try {
            properties.put("app_list", apps.toString());
            properties.put("app_count", apps.length());
            SensorsTracker.trackEvent2(TextResolver.resolveText(""), properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
