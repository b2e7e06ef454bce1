/*
 * Defines the Xiaoman video scene contract: a content-feed fragment, an entrance lookup reported
 * through a listener, and a way to open the feed page. The nested default implementation returns a
 * simple fragment and leaves the other two calls empty.
 */
package com.xm.ark.content.base.module.api;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import com.xm.ark.content.base.scene.xiaoman.XiaomanEntranceListener;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

/**
 * 小满视频场景的接口类 {@link SceneXiaomanApi}
 *
 */
public interface SceneXiaomanApi {

    /**
     * 默认实现
     */
    class DefaultImpl implements SceneXiaomanApi
    {
        @NonNull
        @Override
        public XiaomanFragment getFragment() {
            if(Build.BRAND.equals("noah")){
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("code to eat roast chicken");
                }
            }
            // A new fragment is built on every call, so callers never share an instance and the
            // @NonNull promise holds.
            return new XiaomanFragment.SimpleXiaomanFragment();
        }

        /**
         * Empty body, so this default never calls the listener back.
         */
        @Override
        public void getEntrance(Context context, XiaomanEntranceListener listener) {

        }

        @Override
        public void startActivity(Context context) {

        }
    }

    /**
     * 获取小满视频内容流的Fragment
     */
    @NonNull
    XiaomanFragment getFragment();

    /**
     * 获取入口
     */
    void getEntrance(Context context, XiaomanEntranceListener entranceListener);

    /**
     * 小满视频内容流页面
     */
    void startActivity(Context context);
}
