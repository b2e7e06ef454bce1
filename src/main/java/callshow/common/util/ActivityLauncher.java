package callshow.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * 安全地启动页面：非 Activity 环境自动加 NEW_TASK，找不到页面时返回 false
 */
public final class ActivityLauncher {

    private ActivityLauncher() {
    }

    public static boolean launch(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return launch(context, intent);
    }
}
