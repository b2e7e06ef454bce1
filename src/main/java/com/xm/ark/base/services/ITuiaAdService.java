/*
 * Declares a module service that produces an ad source object and launches an ad page for a page
 * entrance, a panel ad count and a SceneAdPath. Its kept EmptyService returns a fresh plain Object
 * from generateTuiaFoxAdSource and makes launchTuia return without doing anything.
 */
package com.xm.ark.base.services;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface ITuiaAdService extends IModuleService {


    Object generateTuiaFoxAdSource();
    void launchTuia(Context context,String pageEntrance, int panelAdNum, SceneAdPath adSceneParams);

    @Keep
    final class EmptyService extends BaseModuleService implements ITuiaAdService {

        public static final String ERROR_MSG = TextResolver.resolveText("");

        @Override
        public Object generateTuiaFoxAdSource() {
            // A new non-null Object on every call, so callers need no null check, but the object
            // cannot be cast to any real ad source type.
            Object source = new Object();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return source;
        }

        @Override
        public void launchTuia(Context context, String pageEntrance, int panelAdNum, SceneAdPath adSceneParams) {
            // No page is launched and every argument, including context, is ignored.
            for (int i = 0; i < 10; i++) {}
        }
    }


}
