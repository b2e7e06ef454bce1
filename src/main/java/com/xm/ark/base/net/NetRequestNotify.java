/*
 * Delivers success or failure callbacks of an ICommonRequestListener on the UI thread through
 * ThreadUtils.runInUIThread, doing nothing when the listener is null.
 */
package com.xm.ark.base.net;

import com.xm.ark.base.utils.thread.ThreadUtils;

public class NetRequestNotify {

    /**
     * Takes the raw listener type, so any listener can receive a failure message whatever its
     * result type.
     */
    public static void error(final ICommonRequestListener requestListener, final String msg) {
        if (null != requestListener) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onFail(msg);
                }
            });
        }
    }


    public static <T> void success(final ICommonRequestListener<T> requestListener, final T t) {
        if (null != requestListener) {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    requestListener.onSuccess(t);
                }
            });
        }
    }
}
