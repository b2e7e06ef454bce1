/*
 * Defines the content module's entry points: loading info, video and novel content, plus the scene
 * launchers inherited from SceneApi. DefaultContentApi is an inert fallback whose load methods do
 * nothing, while its two launchers each return a fresh default implementation rather than null, so
 * callers can keep chaining on the result.
 */
package com.xm.ark.content;

import android.app.Activity;
import android.content.Context;

import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.module.api.SceneApi;
import com.xm.ark.content.base.module.api.SceneJuXiangWanApi;
import com.xm.ark.content.base.module.api.SceneXiaomanApi;
import com.xm.ark.content.base.novel.NovelParams;
import com.xm.ark.content.base.video.VideoParams;

public interface ContentApi extends SceneApi {

    @Deprecated
    void preloadInfo(Activity activity, InfoParams params);

    /**
     * Info content can start from any Context, while video and novel content need an Activity.
     */
    void load(Context context, InfoParams params);

    void load(Activity activity, VideoParams params);

    void load(Activity activity, NovelParams params);

    class DefaultContentApi implements ContentApi {

        @Override
        public void preloadInfo(Activity activity, InfoParams params) {
            /* no-op */
        }

        @Override
        public void load(Context context, InfoParams params) {
            /* no-op */
        }

        @Override
        public void load(Activity activity, VideoParams params) {
            /* no-op */
        }

        @Override
        public void load(Activity activity, NovelParams params) {
            /* no-op */
        }

        @Override
        public SceneXiaomanApi launchXiaoman(String debugPosId) {
            return new SceneXiaomanApi.DefaultImpl();
        }

        @Override
        public SceneJuXiangWanApi launchJuXiangWan(String jxwPosId) {
            return new SceneJuXiangWanApi.DefaultImpl();
        }
    }
}
