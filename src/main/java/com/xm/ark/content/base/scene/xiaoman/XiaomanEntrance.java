/*
 * Declares the API a host app uses to load Xiaoman entrance materials and to report their shows
 * and clicks. It comes in a list form and a single-material form, each with its own success and
 * error listener. Hosts that render materials themselves call statShow and statClick.
 * FunctionXiaomanEntrance implements every method with no effect: no listener is called and
 * nothing is reported. @Keep keeps these names through code shrinking.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.os.Build;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.util.List;

@Keep
public interface XiaomanEntrance {
    /**
     * Callback for loadMaterials. onError receives a code and a message in place of any list.
     */
    @Keep
    interface MaterialsListener {
        /**
         * 加载成功
         *
         * @param materials 素材列表，有可能是空列表，千万不要传null了
         */
        void onSuccess(@NonNull List<XiaomanEntranceMaterial> materials);

        void onError(String code, String message);
    }

    /**
     * Callback for loadMaterial. It is the single-material form of MaterialsListener.
     */
    @Keep
    interface MaterialListener {
        /**
         * 加载成功
         *
         * @param material 素材，不会为null
         */
        void onSuccess(@NonNull XiaomanEntranceMaterial material);

        void onError(String code, String message);
    }

    /**
     * 获取小满入口的素材列表
     */
    void loadMaterials(MaterialsListener listener);

    /**
     * 如果宿主app具有素材的展现和点击逻辑，需要主动通知进行展现和点击的回调。
     *
     * @param material 展现的素材
     */
    void statShow(XiaomanEntranceMaterial material);

    /**
     * Click counterpart of statShow(material), for hosts that handle clicks themselves.
     */
    void statClick(XiaomanEntranceMaterial material);


    /**
     * @param listener 素材加载监听器
     */
    void loadMaterial(MaterialListener listener);

    /**
     * 如果宿主app具有素材的展现逻辑，需要主动通知进行展现的回调。
     */
    void statShow();

    /**
     * Click counterpart of statShow() for the single-material flow.
     */
    void statClick();

    /**
     * With this implementation, callers of loadMaterials and loadMaterial get neither onSuccess
     * nor onError.
     */
    @Keep
    class FunctionXiaomanEntrance implements XiaomanEntrance {

        @Override
        public void loadMaterials(MaterialsListener listener) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void statShow(XiaomanEntranceMaterial material) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }

        @Override
        public void statClick(XiaomanEntranceMaterial material) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        }

        @Override
        public void loadMaterial(MaterialListener listener) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void statClick() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void statShow() {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
