/*
 * Adds a show-failure callback that carries error details and a callback for extra rewards.
 */
package com.xm.ark.adcore.core;

import com.xm.ark.adcore.core.bean.ErrorInfo;
import com.xm.ark.adcore.core.bean.Placeholder;

/**
 * 带展示失败原因和额外奖励回调的广告回调
 */
public interface IAdListener2 extends IAdListener {

    void onAdShowFailed(ErrorInfo errorInfo);

    void onAdExtraReward(Placeholder extra);
}
