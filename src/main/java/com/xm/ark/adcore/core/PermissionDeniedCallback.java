package com.xm.ark.adcore.core;

/**
 * Generic single-method callback that receives one result of type T.
 */
public interface PermissionDeniedCallback<T> {
    void onResult(T t);
}
