/*
 * ARouter provider interface giving the statistics server URL, an alternate URL and a profile
 * value.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * 统计配置服务：神策上报地址与用户属性
 */
public interface StatisticsConfigService extends IProvider {
    String getServerUrl();

    String getAlternateServerUrl();

    String getProfileValue();
}
