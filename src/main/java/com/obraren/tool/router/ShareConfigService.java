/*
 * ARouter provider interface giving the app name and app id used for sharing.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 分享配置服务：微信分享所用的应用标识
 */
public interface ShareConfigService extends IProvider {
    String getAppName();

    String getAppId();
}
