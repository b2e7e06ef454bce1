/*
 * Extends the shared module contract with novel loading only. DefaultModule's loadNovel ignores
 * its activity, novel parameters and config and only passes a resolved message to
 * ContentLog.notSupport.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.NovelApi;
import com.xm.ark.content.base.novel.NovelParams;

/**
 * 小满小说接口
 */
public interface IXiaomanNovelModule extends IContentModule, NovelApi {

    final class DefaultModule extends IContentModule.BaseDefaultModule implements IXiaomanNovelModule {

        @Override
        public void loadNovel(Activity activity, NovelParams novel, ContentConfig config) {
            ContentLog.notSupport(TextResolver.resolveText(""));

            for (int i = 0; i < 10; i++) {
            }

        }

    }

}
