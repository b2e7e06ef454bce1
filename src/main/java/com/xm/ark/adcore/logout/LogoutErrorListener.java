/*
 * Handles a failure of the config request that the cancel confirmation started, by showing a long
 * toast on the logout screen. The activity and its visible panel stay as they were, so the confirm
 * button can be pressed again.
 */
package com.xm.ark.adcore.logout;

import android.os.Build;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavafen.callshow.TextResolver;

class LogoutErrorListener implements Response.ErrorListener {

    final LogoutHintActivity activity;

    LogoutErrorListener(LogoutHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The VolleyError is not inspected, so every failure shows the same message.
        Toast.makeText(activity, TextResolver.resolveText(""), Toast.LENGTH_LONG).show();
        if (System.currentTimeMillis() < (long)Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
