/*
 * Declares a scene module that supplies an entrance object for a user ID, and a fragment for an
 * activity, ad position, user ID and placement type. Both are marked @Keep so shrinkers leave the
 * names intact for Module's lookup by class name. DefaultModule passes a shared message to
 * ContentLog.notSupport and still returns a non-null placeholder from each method, so callers
 * always receive an object.
 */
package com.xm.ark.content.base.module;

import android.app.Activity;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.scene.xiaoman.XiaomanEntrance;
import com.xm.ark.content.base.scene.xiaoman.XiaomanFragment;

@Keep
public interface IXiaomanSceneModule extends IContentModule {

    /**
     * @param userId 用户的唯一标识
     * @return 场景的入口
     * @desc 获取入口类
     * @see XiaomanEntrance
     */
    XiaomanEntrance loadEntrance(String userId);

    /**
     * 获取主Fragment
     *
     * @param activity Activity
     * @param position 广告位置
     * @param userId   用户的唯一标识
     * @return Fragment
     */
    XiaomanFragment loadFragment(Activity activity, String position, String userId, String placementType);

    /**
     * Returns plain placeholder objects rather than null, which lets callers skip null checks.
     */
    @Keep
    final class DefaultModule extends BaseDefaultModule implements IXiaomanSceneModule {
        /**
         * Resolved once at class initialization and reused by both methods.
         */
        private static final String ERROR_MSG = TextResolver.resolveText("");

        @Override
        public XiaomanEntrance loadEntrance(String userId) {
            ContentLog.notSupport(ERROR_MSG);
            // A new FunctionXiaomanEntrance is built on every call, and userId is not passed to
            // it.
            XiaomanEntrance.FunctionXiaomanEntrance entrance = new XiaomanEntrance.FunctionXiaomanEntrance();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return entrance;
        }

        @Override
        public XiaomanFragment loadFragment(Activity activity, String position, String userId, String placementType) {
            ContentLog.notSupport(ERROR_MSG);
            // A new SimpleXiaomanFragment is built on every call; activity, position, userId and
            // placementType are all ignored.
            XiaomanFragment.SimpleXiaomanFragment fragment = new XiaomanFragment.SimpleXiaomanFragment();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return fragment;
        }
    }

}
