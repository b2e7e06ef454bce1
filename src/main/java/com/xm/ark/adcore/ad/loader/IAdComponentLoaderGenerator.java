/*
 * Implemented per platform module. createLoader builds an AdLoader for one AdSource and one
 * position config item, handing it the listener, the worker params and the parallel ad id.
 */
package com.xm.ark.adcore.ad.loader;

import android.content.Context;

import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.IAdListener;

/**
 * 广告平台模块提供的广告加载器工厂
 */
public interface IAdComponentLoaderGenerator {

    AdLoader createLoader(Context context, AdSource source, PositionConfigBean.PositionConfigItem params,
                          IAdListener listener, AdWorkerParams adViewParams, String parallelAdId);
}
