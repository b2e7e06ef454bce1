/*
 * Fetches an id from the ShuMeng SDK with a three-second timeout. fetch posts a timeout on the
 * main looper, initializes and configures the SDK, then queries on a worker thread after 200 ms.
 * An arriving id cancels the pending timeout and is passed to onSuccess, or to onResult(-1) if it
 * is empty or matches one of three rejected values. If the timeout fires first, it reports 500 and
 * clears the callback, so a late id is dropped.
 */
package com.xm.ark.adcore.oaid;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.shuzilm.core.Listener;
import cn.shuzilm.core.Main;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.utils.thread.ThreadUtils;

public class ShuMengIdFetcher {
    /**
     * Created per fetch and cleared when an id arrives, so a non-null value means the timeout is
     * still pending.
     */
    private Handler timeoutHandler;
    private Runnable timeoutRunnable;
    /**
     * Nulled by the timeout, which stops a late SDK answer from reaching the caller.
     */
    private Callback2 callback;

    public ShuMengIdFetcher(Callback2 callback) {
        this.callback = callback;
    }

    public void fetch(Context mContext, String key) {
        timeoutHandler = new Handler(Looper.getMainLooper());
        // reports a timeout (500) if no id arrives in time
        timeoutRunnable = () -> {
            if (callback == null) return;
            callback.onResult(500);
            TextResolver.resolveText("");
            callback = null;
        };
        // With the 200 ms delay before the query, the SDK has roughly 2.8 seconds to answer.
        timeoutHandler.postDelayed(timeoutRunnable, 3000L);

        Main.init(mContext, key);
        Main.setConfig(TextResolver.resolveText(""), TextResolver.resolveText(""));
        ThreadUtils.runInGlobalWorkThreadDelay(new Runnable() {
            @Override
            public void run() {
                Main.getOpenAnmsID(mContext, new Listener() {
                    @Override
                    public void handler(String id) {
                        // The handler is null once it has been cleared, so a repeated listener
                        // call skips the removal.
                        if (timeoutHandler != null) {
                            timeoutHandler.removeCallbacks(timeoutRunnable);
                            timeoutRunnable = null;
                            timeoutHandler = null;
                        }

                        // Empty or rejected ids count as failure with code -1, which OaidHelper
                        // maps to its default error message.
                        if (TextUtils.isEmpty(id)
                                || TextResolver.resolveText("").equals(id)
                                || TextResolver.resolveText("").equals(id)
                                || TextResolver.resolveText("").equals(id)) {
                            TextResolver.resolveText("");
                            if (callback != null) {
                                callback.onResult(-1);
                            }
                        } else {
                            TextResolver.resolveText("");
                            if (callback != null) {
                                callback.onSuccess(id);
                            }
                        }
                    }
                });
            }
        }, 200L);
    }

    /**
     * onResult carries failure codes (500 on timeout, -1 for a rejected id); onSuccess carries the
     * accepted id.
     */
    public interface Callback2 {
        void onResult(int result);

        void onSuccess(String id);
    }
}
