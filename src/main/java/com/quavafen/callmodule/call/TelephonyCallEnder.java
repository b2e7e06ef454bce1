/*
 * Ends the call by reaching a telephony binder through reflection and calling endCall on the
 * ITelephony proxy wrapped around it. Each step is checked for null and returns false early. Every
 * Exception is caught and printed, so failures show up as a false result rather than a thrown
 * exception.
 */
package com.quavafen.callmodule.call;

import android.content.Context;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.internal.telephony.ITelephony;
import com.quavafen.callshow.TextResolver;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 通过反射获取ITelephony并结束通话
 */
public class TelephonyCallEnder implements CallEnder {
    @Override
    public boolean endCall(Context context) {
        // Stays false unless telephony.endCall() actually runs and returns true.
        boolean isSuccess = false;
        try {
            // The class name, method name and argument all come from TextResolver.
            Class<?> clazz = Class.forName(TextResolver.resolveText(""));
            Method method = clazz.getMethod(TextResolver.resolveText(""), String.class);
            if (method == null) {
                return false;
            }

            // The looked-up method takes one String and is invoked with a null receiver, so it
            // must be static, and its result is cast to IBinder.
            IBinder binder = (IBinder) method.invoke(null, TextResolver.resolveText(""));
            if (binder == null) {
                return false;
            }

            // asInterface wraps the raw binder so that endCall becomes a remote call, which is why
            // RemoteException is caught below.
            ITelephony telephony = ITelephony.Stub.asInterface(binder);
            if (telephony == null) {
                return false;
            }

            isSuccess = telephony.endCall();
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }

        return isSuccess;
    }
}
