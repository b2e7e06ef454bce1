/*
 * Volley success listener that expects a WxUserLoginResult and then runs the Runnable it was
 * given.
 */
package com.xm.ark.support.functions.coin;

import android.os.Build;

import com.android.volley.Response;
import com.xm.ark.base.beans.wx.WxUserLoginResult;

public final class LoginResponseListener implements Response.Listener {
    public final Runnable callback;

    @Override // com.android.volley.Response.Listener
    public final void onResponse(Object obj) {
        Runnable runnable = this.callback;
        // The cast happens before the runnable runs, so a response of any other type throws
        // ClassCastException and the callback is skipped. The cast result itself is not used.
        WxUserLoginResult wxUserLoginResult = (WxUserLoginResult) obj;
        runnable.run();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public LoginResponseListener(Runnable runnable) {
        this.callback = runnable;
    }
}
