/*
 * Adds novel loading and the same appLogEnable switch to the shared module contract. DefaultModule
 * loads no novel: loadNovel only passes a resolved message to ContentLog.notSupport. appLogEnable
 * always returns false, so log reporting stays off while this default is in place.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * Csj小说接口
 */
public interface ICsjNovelModule extends IContentModule, NovelApi {

    /**
     * 设置头条是否上报日志
     *
     * @return 是否上报
     */
    boolean appLogEnable();

    final class DefaultModule extends IContentModule.BaseDefaultModule implements ICsjNovelModule {

        @Override
        public void loadNovel(Activity activity, NovelParams novel, ContentConfig config) {
            // Activity, novel parameters and config are all ignored.
            ContentLog.notSupport(TextResolver.resolveText(""));
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public boolean appLogEnable() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            // Always false for the default, whatever the device.
            return false;
        }

    }

}
