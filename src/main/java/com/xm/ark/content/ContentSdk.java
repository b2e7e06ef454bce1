/*
 * Holds the one ContentApi for the process and sets it up once. init checks that it has not run
 * before and that it is in the main process, validates the ad SDK in debug builds, then
 * initialises modules, logging and the network controller. Until init succeeds, api() logs an
 * error and hands out a fresh no-op DefaultContentApi on each call instead of returning null.
 */
package com.xm.ark.content;

import android.app.Application;

import androidx.annotation.NonNull;

import com.content.ContentApiImpl;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.base.services.IModuleSceneAdService;
import com.xm.ark.base.services.ModuleService;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.ContentParams;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;

public final class ContentSdk {
    private static ContentApi instance;
    private static boolean initialized;

    private ContentSdk() {
        // Construction always throws, so the class is used only through its static methods.
        throw new RuntimeException(ContentSdk.class.getSimpleName() + TextResolver.resolveText(""));
    }

    /**
     * 获取操作接口
     */
    @NonNull
    public static ContentApi api() {
        if (instance == null) {
            ContentLog.e(TextResolver.resolveText(""));
            return new ContentApi.DefaultContentApi();
        } else {
            return instance;
        }
    }

    /**
     * 初始化
     *
     * @param app       application 引用
     * @param params    initialization params
     */
    public static void init(Application app, ContentParams params) {
        // A second call only logs; the first call's params stay in effect.
        if (initialized) {
            ContentLog.e(TextResolver.resolveText(""));
            return;
        }

        // Outside the main process, init returns before setting the flag, so a later call from the
        // main process can still initialise.
        if (!AdSdkManager.isMainProcess(app)) {
            ContentLog.e(TextResolver.resolveText(""));
            return;
        }

        // The flag is set before the remaining steps, so if a debug check below throws, later
        // calls are treated as already done.
        initialized = true;

        // Runs only when debug logging was already on before this call, because the debug setting
        // is applied further down. It throws if the ad SDK is neither initialising nor
        // initialised, or if it reports a version code below 22402.
        if (ContentLog.isDebug()) {
            if (!AdSdkManager.isInitializing() && !AdSdkManager.isSdkInitialized()) {
                throw new RuntimeException(TextResolver.resolveText(""));
            }

            IModuleSceneAdService adService = ModuleService.getService(IModuleSceneAdService.class);
            int versionCode = adService.getSDKVersionCode();
            if (versionCode < 22402) {
                ContentLog.notSupport(TextResolver.resolveText(""));
                throw new RuntimeException(TextResolver.resolveText(""));
            }
        }

        Module.init(app, params);
        ContentLog.debug(params != null && params.isDebug());

        // instance is assigned only here, after Module.init, so api() returns the real
        // implementation only once the modules are set up.
        instance = new ContentApiImpl();
        ContentNetworkController.update(app);
    }

    /**
     * get module version code
     */
    public static int getVersionCode() {
        // A fixed module version code, separate from the ad SDK version checked in init.
        return 222;
    }

    /**
     * get module version name
     */
    @NonNull
    public static String getVersionName() {
        return TextResolver.resolveText("");
    }
}
