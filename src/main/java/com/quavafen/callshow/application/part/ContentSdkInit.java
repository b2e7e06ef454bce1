/*
 * Initialises the content SDK once with the application. It builds a key configuration from four
 * resolved text values, adds a debug flag taken from the ad SDK, and passes both to
 * ContentSdk.init, so debug mode follows the ad SDK's setting. The class holds only this static
 * method and cannot be instantiated.
 */
package com.quavafen.callshow.application.part;

import android.app.Application;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.content.ContentSdk;
import com.xm.ark.content.base.ContentKeyConfig;
import com.xm.ark.content.base.ContentParams;

/**
 * 初始化内容 SDK（小满视频场景等）
 */
public final class ContentSdkInit {

    private ContentSdkInit() {
    }

    public static void init(Application application) {
        ContentKeyConfig keyConfig = ContentKeyConfig.newBuilder()
                .xiaomanAppKey(TextResolver.resolveText(""))
                .xiaomanSecretKey(TextResolver.resolveText(""))
                .xiaomanSceneAppKey(TextResolver.resolveText(""))
                .xiaomanSceneSecretKey(TextResolver.resolveText(""))
                .build();
        ContentParams params = ContentParams.newBuilder()
                .keyConfig(keyConfig)
                .debug(AdSdkManager.isDebug())
                .build();
        ContentSdk.init(application, params);
    }
}
