/*
 * ARouter provider interface that takes a ResultCallback to be told about call state results.
 */
package com.obraren.tool.router;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.rn.io.utils.ResultCallback;

/**
 * 来电状态服务：挂断后回调是否已由宿主处理
 */
public interface CallStateService extends IProvider {
    void registerCallback(ResultCallback callback);
}
