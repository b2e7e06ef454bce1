package com.rn.io.utils;

/**
 * 检测结果回调接口
 */
public interface ResultCallback {
    /**
     * 检测结果回调
     * @param result 检测结果
     */
    void onResult(boolean result);
}
