/*
 * Extends the shared module contract with info loading and video loading, and adds appLogEnable,
 * which tells whether the module reports its logs. In DefaultModule, loadInfo and loadVideo load
 * nothing and only pass a resolved message to ContentLog.notSupport. appLogEnable always answers
 * false, so a default module never turns log reporting on.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;
import com.xm.ark.content.base.module.api.VideoApi;
import com.xm.ark.content.base.video.VideoParams;

/**
 * 字节接口
 */
public interface ICsjModule extends IContentModule, InfoApi, VideoApi {
    /**
     * 设置头条是否上报日志
     *
     * @return 是否上报
     */
    boolean appLogEnable();

    final class DefaultModule extends IContentModule.BaseDefaultModule implements ICsjModule {
        @Override
        public void loadInfo(Context context, InfoParams info, ContentConfig config) {
            // The context, info parameters and config are ignored.
            ContentLog.notSupport(TextResolver.resolveText(""));
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public boolean appLogEnable() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            // False keeps log reporting off whenever this default implementation is in use.
            return false;
        }

        @Override
        public void loadVideo(Activity activity, VideoParams video, ContentConfig config) {
            // Activity, video parameters and config are ignored, and the message is resolved anew
            // on each call.
            ContentLog.notSupport(TextResolver.resolveText(""));
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

    }
}
