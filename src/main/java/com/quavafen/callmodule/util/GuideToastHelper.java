/*
 * Shows toast messages from the application context in two ways. A single guide toast, built once
 * when the class loads with a GuideToastView and long duration, is reused by showGuideToast. That
 * method lets it appear at most once per five-second window, tracked in the shared lastShownTime.
 * showToast instead inflates a fresh layout and Toast on each call and centres it. Errors while
 * building or showing either toast are caught and printed, never thrown to the caller.
 */
package com.quavafen.callmodule.util;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callmodule.R;
import com.quavafen.callmodule.ui.view.GuideToastView;
import com.quavafen.callshow.TextResolver;

import unnamed.EventTracker;

public class GuideToastHelper {

    /**
     * Shared by every showGuideToast call; stays null if the static block throws, and the
     * resulting NullPointerException is then caught inside showGuideToast.
     */
    private static Toast toast;
    /**
     * Millis of the last guide toast shown; starting at 0 means the first non-empty call always
     * passes the five-second check.
     */
    private static long lastShownTime;

    static {
        try {
            toast = new Toast(Utils.getApp());
            toast.setView(new GuideToastView(Utils.getApp()));
            toast.setDuration(Toast.LENGTH_LONG);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void prepare() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public static void showToast(CharSequence text) {
        try {
            LayoutInflater inflate = LayoutInflater.from(Utils.getApp());
            View v_toast = inflate.inflate(R.layout.toast_mine_sync, null);
            TextView tv_message = v_toast.findViewById(R.id.tv_message);
            tv_message.setText(text);
            // A new Toast per call, so successive calls do not reuse or replace one shared
            // instance.
            Toast toastStart = new Toast(Utils.getApp());
            WindowManager windowManager = (WindowManager) Utils.getApp()
                    .getSystemService(TextResolver.resolveText(""));
            int height = windowManager.getDefaultDisplay().getHeight();
            toastStart.setGravity(Gravity.CENTER, 0, 0);
            toastStart.setDuration(Toast.LENGTH_LONG);
            toastStart.setView(v_toast);
            toastStart.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void showGuideToast(String content) {
        // Null or empty content returns before the timestamp is touched, so it does not use up the
        // five-second window.
        if (TextUtils.isEmpty(content)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        try {
            long time = System.currentTimeMillis();
            // Strictly greater: with a last show at 10000 ms, a call at 15000 is dropped and one
            // at 15001 is shown. Dropped calls are not queued.
            if (time - lastShownTime > 5000) {
                // Set before the view work, so the window is used up even if setHtmlContent or
                // show then throws.
                lastShownTime = time;
                GuideToastView view = (GuideToastView) toast.getView();
                view.setHtmlContent(content);
                toast.setGravity(Gravity.TOP, 0, EventTracker.dpToPx(Utils.getApp(), 140));
                toast.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        for (int i = 0; i < 10; i++) {}
    }

}
