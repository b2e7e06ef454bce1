/*
 * Holds one int flag, isShow, parsed from JSON; it reads 0 when the key is missing.
 */
package com.xm.ark.base.beans.sign;

/**
 * 签到弹窗是否展示广告（fastjson 解析）
 */
public class SignInShowAdBean {

    private int isShow;

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }
}
