/*
 * Plain holder for a server response's code and success flag; they are 0 and false until set.
 */
package com.xm.ark.base.net;

/**
 * 网络响应模型基类
 */
public class BaseModel {

    private int code;
    private boolean success;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
