package com.xm.ark.support.functions.zjtxSignInDialog.event;

import com.xm.ark.base.beans.sign.SignInDoubleBean;

/**
 * 签到弹窗的网络结果事件：what 为请求状态，data 为成功时带回的数据
 */
public class ZjtxSignInDataEvent {
    private final int what;
    private final SignInDoubleBean data;

    public ZjtxSignInDataEvent(int what) {
        this(what, null);
    }

    public ZjtxSignInDataEvent(int what, SignInDoubleBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }
}
