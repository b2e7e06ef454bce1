package com.xm.ark.statistics.support;

/**
 * 描述： 页面渠道标识，需要广告接入方自行实现
 */
public interface IScenePage {

}
