/*
 * Registers this ad platform with the core framework. init finds an app ID, builds an SDK
 * configuration from it and the scene parameters, starts the SDK and reports success. The
 * remaining overrides state that no ad type is cacheable, say which types are video, and pass the
 * personalisation choice to the SDK.
 */
package com.xm.ark.kuaishoucore;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.SdkConfig;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.SceneAdParams;

import java.util.List;

public class KuaiShouSource extends AdSource {
    @Override
    public String getSourceType() {
        return TextResolver.resolveText("");
    }

    @Override
    public void init(Context context, SceneAdParams sdkParams) {
        String adSource = TextResolver.resolveText("");
        String appId = sdkParams.getKuaiShouAppId();
        String appKey = sdkParams.getkuaiShouAppKey();
        String appWebKey = sdkParams.getkuaiShouAppWebKey();

        // The first key listed for this source is used only when no explicit ID was given; the app
        // key and web key have no such fallback.
        if (TextUtils.isEmpty(appId)) {
            List<String> keys = sdkParams.getKeysByAdSource(adSource);
            if (keys != null && keys.size() > 0) {
                appId = keys.get(0);
            }
        }

        // With no ID the SDK is not started and initSucceed is not called.
        if (TextUtils.isEmpty(appId)) {
            TextResolver.resolveText("");
            return;
        }

        // A null app key or web key is replaced by the empty string before being handed to the
        // builder.
        SdkConfig sdkConfig = new SdkConfig.Builder()
                .appId(appId)
                .appName(sdkParams.getAppName())
                .showNotification(true)
                .debug(sdkParams.isDebug())
                .appKey(appKey == null ? "" : appKey)
                .appWebKey(appWebKey == null ? "" : appWebKey)
                .build();

        KsAdSDK.init(context, sdkConfig);
        initSucceed();
    }

    @Override
    public boolean canCache(int adType) {
        // Caching is refused for every ad type.
        return false;
    }

    @Override
    public void personalEnable(boolean agree) {
        // The framework's own handling runs first, then the choice is forwarded to the SDK.
        super.personalEnable(agree);
        KsAdSDK.setPersonalRecommend(agree);
    }

    @Override
    public boolean isVideoAd(int adType) {
        // Only types 1 and 2 are treated as video.
        if (adType == 1 || adType == 2) {
            return true;
        } else {
            return false;
        }
    }
}
