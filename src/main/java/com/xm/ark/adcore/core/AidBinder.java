/*
 * Handles two id-related steps. syncAidBinding sends the current aid to the user service's
 * bindUuidFormAid only when a user-info object exists and the aid differs from the value stored in
 * preferences; a successful response writes the aid to preferences. runAidRiskCheck runs only when
 * the SDK parameters enable it. It starts the risk engine's id lookup with an AidFinishCallback
 * and, with logging on, branches on the returned code.
 */
package com.xm.ark.adcore.core;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sdk.engine.RiskControlEngine;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.services.IUserService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.base.utils.log.LogUtils;

import org.json.JSONObject;

import unnamed.EventTracker;

/**
 * AID 风控绑定：AID 变化时上报 Uuid，并触发 AID 侧的风控检测。
 */
final class AidBinder {

    /**
     * Both are resolved once, at class initialization.
     */
    private static final String PREF_FILE = TextResolver.resolveText("");
    private static final String PREF_KEY = TextResolver.resolveText("");

    /**
     * These package-private fields are not assigned within this class.
     */
    String aid;

    String uuid;

    int riskStatus;

    AidBinder() {
    }

    void syncAidBinding() {
        // Copied to a local so all checks below see one value.
        final String currentAid = aid;

        boolean shouldBind = false;
        if (TextUtils.isEmpty(currentAid)) {
            TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } else {
            IUserService info = ModuleService.getService(IUserService.class);
            // Binding needs both the service and a non-null getWxUserInfo(); otherwise shouldBind
            // stays false.
            if (info != null && info.getWxUserInfo() != null) {
                // 有微信用户信息时才允许绑定
                String prevAid = EventTracker.getPrefs(TextResolver.resolveText("")).getString(PREF_KEY, null);
                // TextUtils.equals counts two nulls as equal, so a first run with no stored value
                // and a non-empty aid binds.
                if (!TextUtils.equals(prevAid, currentAid)) {
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                    shouldBind = true;
                } else {
                    TextResolver.resolveText("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }
            } else {
                TextResolver.resolveText("");
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        }
        if (!shouldBind) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        TextResolver.resolveText("");

        final String aid = this.aid;
        // The service is looked up again, and a null here ends the call without binding.
        IUserService userService = ModuleService.getService(IUserService.class);

        if (userService == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        userService.bindUuidFormAid(aid, new Response.Listener() {
            @Override
            public void onResponse(Object o) {
                JSONObject response = (JSONObject) o;
                // Only a successful response writes the aid; on error nothing is stored, so the
                // next sync sees a differing value and tries again.
                EventTracker.getPrefs(TextResolver.resolveText(""))
                        .putString(TextResolver.resolveText(""), aid);
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                for (int i = 0; i < 10; i++) {}
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError e) {
                TextResolver.resolveText("");
                TextResolver.resolveText("");
                if (e == null) {
                    TextResolver.resolveText("");
                } else {
                    e.getMessage();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        for (int i = 0; i < 10; i++) {}
    }

    void runAidRiskCheck(SceneAdParams params) {
        // A null parameter object or a disabled flag skips the check.
        if (params == null || !params.isEnableAidRiskManagement()) {
            TextResolver.resolveText("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        // The code is read only for logging; values other than 0, 1, -1 and -2 take no branch.
        int uuid = RiskControlEngine.getUUID(new AidFinishCallback(this, params));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (LogUtils.isLogEnable()) {
            TextResolver.resolveText("");
            if (uuid == 0) {
                TextResolver.resolveText("");
            } else if (uuid == 1) {
                TextResolver.resolveText("");
            } else if (uuid == -1) {
                TextResolver.resolveText("");
            } else if (uuid == -2) {
                TextResolver.resolveText("");
            }
            TextResolver.resolveText("");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
