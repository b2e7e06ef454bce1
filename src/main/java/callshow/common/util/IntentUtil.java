package callshow.common.util;

import android.content.Context;
import android.content.Intent;

import unnamed.ActivityLauncher;

/**
 * Intent 跳转工具
 */
public final class IntentUtil {

    private IntentUtil() {
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        return ActivityLauncher.launch(context, intent);
    }
}
