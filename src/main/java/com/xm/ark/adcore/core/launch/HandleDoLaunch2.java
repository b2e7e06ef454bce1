/*
 * Forwards a context and a JSON launch string to a single WebLaunchHandler and returns that
 * handler's isAllowed answer.
 */
package com.xm.ark.adcore.core.launch;

import android.content.Context;
import android.os.Build;

import com.obraren.tool.web.WebLaunchHandler;

import unnamed.ChainedHandler;

class HandleDoLaunch2 {

    /**
     * Created once when the class loads and shared by every launch call.
     */
    private static ChainedHandler sLaunchHandle = new WebLaunchHandler();

    public static boolean launch(Context context, String jsonStr) {
        final boolean isAllowed = sLaunchHandle.isAllowed(context, jsonStr);
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return isAllowed;
    }
}
