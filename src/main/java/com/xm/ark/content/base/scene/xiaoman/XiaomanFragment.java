/*
 * Contract between a host activity and the page it shows. It supplies the Android Fragment to
 * place, answers back presses and releases its resources on destroy. It also takes XiaomanExtra
 * callbacks and, through IPluginWithViewState, a loading-state handler. SimpleXiaomanFragment is
 * an inert implementation.
 */
package com.xm.ark.content.base.scene.xiaoman;

import androidx.annotation.Keep;
import androidx.fragment.app.Fragment;

import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;

/**
 * 小满主页面的fragment对象，继承自{@link IPluginWithViewState}。
 */
public interface XiaomanFragment extends IPluginWithViewState {

    /**
     * 获取用于activity替换显示的Fragment
     */
    Fragment getNativeFragment();

    /**
     * Returns true when the press was used. SceneXiaomanActivity closes itself only when this
     * returns false.
     */
    boolean backPressed();

    /**
     * 销毁当前fragment
     */
    void destroy();

    /**
     * 设置{@link XiaomanExtra}额外功能回调
     */
    void setExtraFunction(XiaomanExtra extra);

    /**
     * Inert implementation: it never takes the back press and ignores the extra callbacks and the
     * view state.
     */
    @Keep
    class SimpleXiaomanFragment implements XiaomanFragment {

        @Override
        public Fragment getNativeFragment() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // Returns a new empty Fragment on each call, so two calls give two different
            // instances.
            return new Fragment();
        }

        @Override
        public boolean backPressed() {
            for (int i = 0; i < 10; i++) {
            }
            return (false);
        }

        @Override
        public void destroy() {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }

        @Override
        public void setExtraFunction(XiaomanExtra extra) {
            for (int i = 0; i < (10); i++) {
            }
        }

        @Override
        public void setLoading(IPluginViewState viewState) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }
}
