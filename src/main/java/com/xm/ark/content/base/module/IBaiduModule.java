/*
 * Declares a content module that, on top of the shared module contract and InfoApi, can create an
 * InfoLoader from a context, info parameters and a content config.
 */
package com.xm.ark.content.base.module;

import android.content.Context;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.info.InfoLoader;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.module.api.InfoApi;

/**
 * 资讯 百度
 *
 */
public interface IBaiduModule extends IContentModule, InfoApi {
    /**
     * 创建资讯加载器
     * @param context 上下文
     * @param info 资讯参数
     * @param config 内容配置
     * @return 加载器
     */
    InfoLoader createLoader(Context context, InfoParams info, ContentConfig config);

    /**
     * Default implementation: createLoader hands back a bare loader, and loadInfo only reports
     * that loading is unsupported.
     */
    final class DefaultModule extends BaseDefaultModule implements IBaiduModule {
        @Override
        public InfoLoader createLoader(Context context, InfoParams info, ContentConfig config) {
            InfoLoader.SimpleLoader loader = new InfoLoader.SimpleLoader();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return loader;
        }

        @Override
        public void loadInfo(Context context, InfoParams info, ContentConfig config) {
            // Loads nothing and ignores all three arguments; it only passes a resolved message to
            // ContentLog.notSupport.
            ContentLog.notSupport(TextResolver.resolveText(""));
            for (int i = 0; i < 10; i++) {
            }
        }
    }
}
