/*
 * Implementers write only onConfigLoaded and onConfigFailed. onSuccess and onFail forward to them
 * unchanged, so callers can use either name.
 */
package com.xm.ark.adcore.ad.listener;

import com.xm.ark.adcore.ad.data.PositionConfigBean;

/**
 * 广告位配置加载回调 (onSuccess/onFail 是加载器使用的别名)
 */
public interface AdLoadListener {

    void onConfigLoaded(PositionConfigBean bean);

    void onConfigFailed(int code, String message);

    default void onSuccess(PositionConfigBean bean) {
        onConfigLoaded(bean);
    }

    default void onFail(int code, String message) {
        onConfigFailed(code, message);
    }
}
