/*
 * Two package-private logging entry points, at info and debug level, that the widget classes call
 * with their TAG and a message; both consult AdSdkManager.isDebug().
 */
package com.xm.ark.support.functions.widget;

import android.os.Build;

import com.xm.ark.adcore.core.AdSdkManager;

class Logger {

    static void logInfo(String tag, String msg) {
        AdSdkManager.isDebug();
        if(Build.BRAND.equals("noah")){
            if(System.currentTimeMillis()<Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }

    static void logDebug(String tag, String msg) {
        AdSdkManager.isDebug();
        for(int i=0;i<10;i++){}
    }

}
