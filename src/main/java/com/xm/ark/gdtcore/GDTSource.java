/*
 * Registers this ad platform with the core framework. init takes an app ID from the scene
 * parameters, falling back to the first key listed for this source, then starts the platform SDK
 * with it and reports success; it returns early when no ID is found. Each time an activity starts
 * on API 23 and later, any runtime permissions the activity lacks are requested together. The
 * other overrides answer framework queries about source type, version, and which ad types are
 * video or cacheable, and pass the privacy choice on to the SDK's global setting.
 */
package com.xm.ark.gdtcore;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.ads.cfg.MultiProcessFlag;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.ArrayList;
import java.util.List;

public class GDTSource extends AdSource {


    /**
     * 应用在腾讯广告平台上的App ID。
     */
    private String appId;

    @Override
    public void initWhenActivityStart(Activity activity) {
        super.initWhenActivityStart(activity);
        // checkSelfPermission and requestPermissions exist only from API 23, hence this version
        // gate, which matches the @TargetApi below.
        if (Build.VERSION.SDK_INT >= 23) {
            checkAndRequestPermission(activity);
        }
    }

    @TargetApi(23)
    private void checkAndRequestPermission(Activity activity) {
        // Each of the three checks adds a name only when that permission is not granted, so the
        // list holds just the missing ones.
        List<String> lackedPermission = new ArrayList<>();
        if (activity.checkSelfPermission(TextResolver.resolveText("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }

        if (activity.checkSelfPermission(TextResolver.resolveText("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }

        if (activity.checkSelfPermission(TextResolver.resolveText("")) != PackageManager.PERMISSION_GRANTED) {
            lackedPermission.add(TextResolver.resolveText(""));
        }

        // When nothing is missing no request is made; otherwise all missing permissions are asked
        // for in one request with code 1024, which the activity's permission result callback
        // receives.
        if (lackedPermission.size() > 0) {
            // 请求所缺少的权限
            String[] requestPermissions = new String[lackedPermission.size()];
            lackedPermission.toArray(requestPermissions);
            activity.requestPermissions(requestPermissions, 1024);
        }
    }


    @Override
    public String getSourceType() {
        return TextResolver.resolveText("");
    }

    @Override
    public void init(Context context, SceneAdParams sdkParams) {
        String adSource = TextResolver.resolveText("");
        appId = sdkParams.getGdtAppId();

        // An explicit ID from the parameters takes priority; the key list is consulted only when
        // that ID is null or empty, and only its first entry is used.
        if (TextUtils.isEmpty(appId)) {
            List<String> keys = sdkParams.getKeysByAdSource(adSource);
            if (keys != null && keys.size() > 0) {
                appId = keys.get(0);
            }
        }

        // Without an ID the SDK is not initialised and initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            TextResolver.resolveText("");
            return;
        }

        GDTAdSdk.init(context, appId);

        // For multi process.
        MultiProcessFlag.setMultiProcess(true);

        // Reached only after GDTAdSdk.init has returned.
        initSucceed();
    }

    @Override
    public int getVersionCode() {
        return 21400;
    }

    @Override
    public String getVersionName() {
        return TextResolver.resolveText("");
    }

    public String getAppId() {
        getSourceType();
        TextResolver.resolveText("");
        return appId;
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Ad types 6 and 12 count as video; any other value, including unknown ones, returns
        // false.
        if (adType == 6
                 || adType == 12) {
            return true;
        } else {
            return false;
        }
    }

    @Override
     public boolean canCache(int adType) {
          // Only type 6 may be cached.
          if (adType == 6) {
               return true;
          } else {
               return false;
          }
     }

    @Override
    public void personalEnable(boolean agree) {
        // Set Privacy Strategy
        GlobalSetting.setAgreePrivacyStrategy(agree);

        getSourceType();
        TextResolver.resolveText("");
    }
}
