package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInShowAdBean;

/**
 * 签到弹窗的网络结果事件：what 为请求状态，data 为成功时带回的数据
 */
public class ZjtxSignInShowAdEvent {
    private final int what;
    private final SignInShowAdBean data;

    public ZjtxSignInShowAdEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInShowAdEvent(int what, SignInShowAdBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInShowAdBean getData() {
        return data;
    }
}
