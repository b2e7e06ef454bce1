package com.xm.ark.deviceActivate.operation;

public interface OperationCallback {
    /**
     * 停运的拦截结果
     *
     * @param stop 是否执行了停运操作
     */
    void onResult(boolean stop);

    /**
     * 停运处理完成后回调
     */
    void onComplete();
}
