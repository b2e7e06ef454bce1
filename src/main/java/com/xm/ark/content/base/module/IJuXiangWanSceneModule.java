/*
 * Declares a scene module configured through a JuXiangWanListener callback and a JuXiangWanLabel
 * show module, and launched by startSdk with an Activity and a SceneConfig. The interface and its
 * DefaultModule carry @Keep, which stops code shrinkers from removing or renaming them. This
 * matters because Module finds implementations by class name string. DefaultModule keeps neither
 * the listener nor the show module, and it does not launch anything.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.model.SceneConfig;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanLabel;
import com.xm.ark.content.base.scene.integral.jxw.JuXiangWanListener;

/**
 * 聚享玩接入
 *
 */
@Keep
public interface IJuXiangWanSceneModule extends IContentModule {

    /**
     * 设置聚享玩回调
     * @param listener 聚享玩回调
     */
    void setListener(JuXiangWanListener listener);

    /**
     * 设置聚享玩展位脚手架
     * @param showModule 聚享玩展位脚手架
     */
    void setShowModule(JuXiangWanLabel showModule);

    /**
     * 开启聚享玩
     * @param activity 使用聚享玩的页面
     * @param sceneConfig 聚享玩配置
     */
    void startSdk(Activity activity, SceneConfig sceneConfig);

    /**
     * Each of the three methods only passes the same message to ContentLog.notSupport and ignores
     * its arguments.
     */
    @Keep
    final class DefaultModule extends BaseDefaultModule implements IJuXiangWanSceneModule {
        /**
         * Resolved once, when DefaultModule is initialized, and shared by all three methods.
         */
        private static final String ERROR_MSG = TextResolver.resolveText("");

        @Override
        public void setListener(JuXiangWanListener listener) {
            // The listener is not stored, so it will never be called back.
            ContentLog.notSupport(ERROR_MSG);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void setShowModule(JuXiangWanLabel showModule) {
            ContentLog.notSupport(ERROR_MSG);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }


        @Override
        public void startSdk(Activity activity, SceneConfig sceneConfig) {
            // Activity and scene config are ignored; nothing is started.
            ContentLog.notSupport(ERROR_MSG);
            for (int i = 0; i < 10; i++) {
            }
        }
    }
}
