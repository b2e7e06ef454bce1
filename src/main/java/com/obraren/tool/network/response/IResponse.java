/*
 * Callback receiving either the parsed data or a failure code and message.
 */
package com.obraren.tool.network.response;

/**
 * 网络请求结果回调
 */
public interface IResponse<T> {

    void onSuccess(T data);

    void onFailure(String code, String msg);
}
