/*
 * This is one link in a ChainedHandler chain. checkCondition parses the JSON params and acts only
 * when the type field matches the expected value and a nested object carries a non-empty url. In
 * that case it opens CommonWebViewActivity with the url and reports true. The static initWebView
 * is separate per-process WebView setup.
 */
package com.obraren.tool.web;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebView;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.web.CommonWebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ChainedHandler;

/**
 * 启动链里处理“打开网页”的一环；另提供 WebView 的进程初始化
 */
public class WebLaunchHandler extends ChainedHandler {

    @Override
    public boolean checkCondition(Context context, String jsonParams) {
        try {
            JSONObject root = new JSONObject(jsonParams);
            String type = root.optString(TextResolver.resolveText(""));
            // isEmpty also covers the empty string that optString returns for a missing key.
            if (TextUtils.isEmpty(type) || !type.equals(TextResolver.resolveText(""))) {
                return false;
            }
            JSONObject data = root.optJSONObject(TextResolver.resolveText(""));
            String url = data == null ? null : data.optString(TextResolver.resolveText(""));
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            Intent intent = new Intent(context, CommonWebViewActivity.class);
            intent.putExtra(TextResolver.resolveText(""), url);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            // Params that cannot be parsed mean this handler does not apply.
            return false;
        }
    }

    /** 非主进程使用 WebView 时给它单独的数据目录（Android P 起多进程共用目录会崩溃） */
    public static void initWebView(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }
        String processName = Application.getProcessName();
        // A null name or the package name means the main process, which keeps the default data
        // directory.
        if (processName != null && !processName.equals(context.getPackageName())) {
            try {
                // The suffix must be set before the first WebView in this process; once WebView is
                // initialised this throws IllegalStateException, which is only logged.
                WebView.setDataDirectorySuffix(processName);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
