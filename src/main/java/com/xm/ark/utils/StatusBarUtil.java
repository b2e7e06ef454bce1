/*
 * Status bar helpers: read its height from the system dimen, size a spacer view to that height,
 * set its color with dark or light icons, or make it transparent with content drawn underneath.
 * Each helper edits the window flags and the decor view's system UI flags directly, keeping any
 * flags it does not change.
 */
package com.xm.ark.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏工具
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Resources resources) {
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the system dimen is not found, which collapses a spacer sized from it.
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * 把占位视图的高度设为状态栏高度
     */
    public static void setFadeStatusBarHeight(Context context, View fadeView) {
        if (fadeView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = fadeView.getLayoutParams();
        int height = getStatusBarHeight(context.getResources());
        // A view not yet placed in a layout has no params, so new full-width params are created
        // with the status bar height.
        if (lp == null) {
            fadeView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            lp.height = height;
            fadeView.setLayoutParams(lp);
        }
    }

    /**
     * 设置状态栏颜色与文字深浅；不支持深色文字的系统改用 colorBelowM
     */
    public static void setStatusBar(Activity activity, boolean darkText, int color, int colorBelowM) {
        Window window = activity.getWindow();
        // Translucent status is cleared and system bar backgrounds are enabled; the status bar
        // color is not applied without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(color);
            View decor = window.getDecorView();
            int flags = decor.getSystemUiVisibility();
            if (darkText) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decor.setSystemUiVisibility(flags);
        } else {
            // Dark icons need Android M or later. On older systems darkText instead selects
            // colorBelowM, a color the light icons stay readable on.
            window.setStatusBarColor(darkText ? colorBelowM : color);
        }
    }

    /**
     * 透明状态栏，内容延伸到状态栏下
     */
    public static void setTranslate(Activity activity, boolean translucent) {
        if (!translucent) {
            return;
        }
        translateDialog(activity.getWindow());
    }

    public static void translateDialog(Window window) {
        if (window == null) {
            return;
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // LAYOUT_FULLSCREEN together with LAYOUT_STABLE lets content draw under the status bar
        // while the insets stay stable. The flags are OR-ed onto the existing ones.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }
}
