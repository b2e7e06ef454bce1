/*
 * Turns a network failure into a short toast and reports whether the failure was recognized as a
 * Volley error. The two convenience overloads both funnel into the three-argument method. That
 * method picks a localized string by error type and falls back to the generic network-error text
 * when no usable message remains. It then shows the toast on the main thread, posting to the UI
 * thread when called from another thread.
 */
package com.xm.ark.base.net;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.xm.ark.base.R;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.base.utils.toast.ToastUtils;

public class NetErrorHandler {

    /**
     * Accepts an untyped error; anything that is not an Exception is treated as null, so only the
     * generic toast appears and false is returned.
     */
    public static boolean handleNetError(Context context, Object volleyError) {
        Exception volleyException = null;
        if (volleyError != null && volleyError instanceof Exception) {
            volleyException = (Exception) volleyError;
        }
        return handleNetError(context, volleyException, null);
    }

    public static boolean handleNetError(Context context, Exception e) {
        return handleNetError(context, e, null);
    }

    /**
     * Returns true only for VolleyError instances; a null or non-Volley exception still toasts the
     * caller's msg or the generic text but returns false. A null context returns false with no
     * toast.
     */
    public static boolean handleNetError(final Context context, Exception e, String msg) {
        boolean shown = false;
        if (null == context) {
            return shown;
        }

        if (e != null && e instanceof VolleyError) {
            // QuavafenServerError is checked first so its server-supplied message takes precedence
            // over the type-based texts; if that message is blank, the fallback below replaces it.
            if (e instanceof QuavafenServerError) {
                msg = ((QuavafenServerError) e).getMessage();
                shown = true;
            } else if (e instanceof TimeoutError) {
                shown = true;
                msg = context.getString(R.string.sceneAdSdk_network_error_timeout_tips);
            } else if (e instanceof ServerError) {
                shown = true;
                msg = context.getString(R.string.sceneAdSdk_network_error_server_error_tips);
            } else if (e instanceof ParseError) {
                shown = true;
                msg = context.getString(R.string.sceneAdSdk_network_error_parse_error_tips);
            } else if (e instanceof NetworkError) {
                shown = true;
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else if (e instanceof AuthFailureError) {
                shown = true;
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            } else {
                shown = true;
                msg = context.getString(R.string.sceneAdSdk_net_work_error);
            }
        }

        // Trimming makes a whitespace-only message such as "  " fall back to the generic
        // network-error text too.
        if (null == msg || TextUtils.isEmpty(msg.trim())) {
            msg = context.getString(R.string.sceneAdSdk_net_work_error);
        }

        final String finalMsg = msg;
        // Toasts are shown on the UI thread; the final copy above lets the Runnable capture the
        // message for the posted case.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
        } else {
            ThreadUtils.runInUIThread(new Runnable() {
                @Override
                public void run() {
                    if (null != context) {
                        ToastUtils.makeText(context, finalMsg, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
        return shown;
    }
}
