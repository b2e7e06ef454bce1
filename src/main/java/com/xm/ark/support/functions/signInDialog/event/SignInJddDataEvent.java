/*
 * Immutable sign-in event that pairs a status code with a SignInJddAwardBean. The one-argument
 * constructor leaves data null, so getData needs a null check when no payload was given.
 */
package com.xm.ark.support.functions.signInDialog.event;

import com.xm.ark.base.beans.sign.SignInJddAwardBean;

/**
 * 签到弹窗的网络结果事件：what 为请求状态，data 为成功时带回的数据
 */
public class SignInJddDataEvent {
    private final int what;
    private final SignInJddAwardBean data;

    public SignInJddDataEvent(int what) {
        this(what, null);
    }

    public SignInJddDataEvent(int what, SignInJddAwardBean data) {
        this.what = what;
        this.data = data;
    }

    public int getWhat() {
        return what;
    }

    public SignInJddAwardBean getData() {
        return data;
    }
}
