/*
 * Declares a module service that starts an authorization flow from an Activity and reports through
 * an IAliCallback. It also declares a kept EmptyService fallback whose authorize call returns
 * without invoking the callback, so a caller waiting for a result receives none.
 */
package com.xm.ark.base.services;

import android.app.Activity;

import androidx.annotation.Keep;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.beans.ali.IAliCallback;
import com.xm.ark.base.services.base.BaseModuleService;
import com.xm.ark.base.services.base.IModuleService;

@Keep
public interface IAliLoginService extends IModuleService{

    /**
     * 阿里授权
     */
    void callAliLoginAuthorize(Activity activity, IAliCallback aliCallback);

    @Keep
    final class EmptyService extends BaseModuleService implements IAliLoginService {

        public static final String ERROR_MSG = TextResolver.resolveText("");

        @Override
        public void callAliLoginAuthorize(Activity activity, IAliCallback aliCallback) {
            for (int i = 0; i < 10; i++) {}
        }
    }


}
