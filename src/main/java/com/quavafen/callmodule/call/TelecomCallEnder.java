/*
 * Hangs up the active call through TelecomManager. It returns true only when the service is
 * present and the checked permission is granted.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.TextResolver;

/**
 * 使用TelecomManager挂断电话
 */
public class TelecomCallEnder implements CallEnder {
    /**
     * Limited to Android 9 (API 28), so on older systems a different CallEnder, such as the
     * reflection-based TelephonyCallEnder, has to be used.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.P)
    public boolean endCall(Context context) {
        /**
         * 这是Android9.0的新特性，在9.0以下版本无法使用
         */
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(TextResolver.resolveText(""));

        // If either check fails, the call is left untouched and false is returned.
        if (null != telecomManager
                && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(TextResolver.resolveText(""))) {
            // The boolean returned by endCall() is not read, so true means only that the request
            // was issued.
            telecomManager.endCall();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return true;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }

        return false;
    }
}
