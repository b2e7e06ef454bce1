/*
 * ARouter provider interface that supplies environment settings, test and production hosts, and
 * common request values such as product id, platform type and channel.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 产品配置服务：环境、接口域名与公共请求参数
 */
public interface ProductConfigService extends IProvider {
    int getNetMode();

    String getTestHost();

    String getProdHost();

    String getPrdId();

    boolean getMainPackageFlag();

    int getPlatformType();

    String getOaid();

    String getVendorChannel();

    String getFunctionId();

    String getFunctionDesc();

    String getDefaultModeValue();

    String getOtherModeValue();
}
