/*
 * Toast helpers that use the application context. showSingleToast keeps the last toast in a static
 * field and cancels it before showing a new one, so rapid calls replace each other rather than
 * queue.
 */
package com.xm.ark.base.utils.toast;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

import com.xm.ark.base.utils.thread.ThreadUtils;

/**
 * Toast 工具
 */
public class ToastUtils {

    @SuppressLint("StaticFieldLeak")
    private static Toast sSingleToast;

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return Toast.makeText(context.getApplicationContext(), text, duration);
    }

    /**
     * 同一时间只显示一个 Toast，新的替换旧的
     */
    public static void showSingleToast(final Context context, final String text) {
        if (context == null) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // Off the main thread the call re-posts itself to the UI thread, so sSingleToast is
            // only read and written on the main thread.
            ThreadUtils.runInUIThread(() -> showSingleToast(context, text));
            return;
        }
        if (sSingleToast != null) {
            sSingleToast.cancel();
        }
        sSingleToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        sSingleToast.show();
    }
}
