/*
 * Defines the contract shared by the third-party content modules: a numeric code, a name, the
 * application context and an init hook that takes the Application and ContentParams. Module.init
 * calls init on each registered module. BaseDefaultModule extends BaseContentModule and supplies
 * fixed code and name values that the per-source DefaultModule classes inherit.
 */
package com.xm.ark.content.base.module;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentParams;

/**
 * 三方内容接入模块
 *
 */
public interface IContentModule {
    /**
     * 返回模块号 代号
     * @return 代号
     */
    int getCode();

    /**
     * 返回模块名
     * @return 模块名
     */
    String codeName();

    /**
     * 获取上下文
     * @return 上下文
     */
    Context getApplicationContent();

    /**
     * 模块初始化
     * @param application application
     * @param params 参数
     */
    void init(Application application, ContentParams params);

    /**
     * 默认类
     */
    class BaseDefaultModule extends BaseContentModule {

        /**
         * Every subclass that does not override this reports the same code, Integer.MAX_VALUE, so
         * the code alone does not tell default modules apart.
         */
        @Override
        public int getCode() {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return Integer.MAX_VALUE;
        }

        @Override
        public String codeName() {
            // The name is resolved again on each call instead of being cached in a field.
            String s = TextResolver.resolveText("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return s;
        }
    }
}
