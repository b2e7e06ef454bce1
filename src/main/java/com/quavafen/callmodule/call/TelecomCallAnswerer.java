/*
 * Answers a ringing call through TelecomManager. It returns true only when the service is
 * available and the checked permission is granted.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telecom.TelecomManager;

import androidx.annotation.RequiresApi;

import com.quavafen.callshow.TextResolver;

/**
 * 使用TelecomManager接听来电
 */
public class TelecomCallAnswerer implements CallAnswerer {
    /**
     * Marked for Android 8.0 (API 26), where acceptRingingCall exists, so callers must check the
     * version before using this class.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Override
    public boolean answerCall(Context context) {
        // Both the service name and the permission name below come from TextResolver, and the
        // result is cast to TelecomManager.
        TelecomManager telecomManager = (TelecomManager) context.getSystemService(TextResolver.resolveText(""));

        // Both conditions must hold; otherwise nothing is attempted and false is returned.
        if (null != telecomManager
                && PackageManager.PERMISSION_GRANTED == context.checkSelfPermission(TextResolver.resolveText(""))) {
            telecomManager.acceptRingingCall();
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return true;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

        return false;
    }
}
