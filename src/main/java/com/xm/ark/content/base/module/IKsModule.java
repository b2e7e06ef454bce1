/*
 * Extends the shared module contract with video loading only. DefaultModule's loadVideo ignores
 * its activity, parameters and config and only passes a resolved message to ContentLog.notSupport.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 快手工程
 */
public interface IKsModule extends IContentModule, VideoApi {

    final class DefaultModule extends IContentModule.BaseDefaultModule implements IKsModule {


        @Override
        public void loadVideo(Activity activity, VideoParams video, ContentConfig config) {
            ContentLog.notSupport(TextResolver.resolveText(""));
            for (int i = 0; i < 10; i++) {
            }
        }



    }
}
