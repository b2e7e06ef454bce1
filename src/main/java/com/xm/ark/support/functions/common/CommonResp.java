/*
 * Immutable pair of a code and a message used for request failures, with a factory that maps
 * Volley errors into it.
 */
package com.xm.ark.support.functions.common;

import com.android.volley.VolleyError;
import com.xm.ark.base.net.QuavafenServerError;

/**
 * 通用结果：结果码与说明
 */
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    /**
     * 把网络错误转成结果：服务端错误取其错误码与说明，其它错误取 HTTP 状态码（没有则为 -1）
     */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof QuavafenServerError) {
            QuavafenServerError serverError = (QuavafenServerError) error;
            return new CommonResp(serverError.getErrorCode(), serverError.getMessage());
        }
        // A failure with no HTTP response gives code -1. One carrying a 500 response gives 500,
        // along with the error's message.
        int code = error.networkResponse != null ? error.networkResponse.statusCode : -1;
        return new CommonResp(code, error.getMessage());
    }
}
