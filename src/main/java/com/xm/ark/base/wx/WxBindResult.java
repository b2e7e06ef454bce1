/*
 * Plain holder for a bind outcome: a success flag, an integer code and a message, each read and
 * written through its own getter and setter.
 */
package com.xm.ark.base.wx;

/**
 * 微信绑定结果（以 JSON 返回给网页）
 */
public class WxBindResult {

    private boolean success;
    private int code;
    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
