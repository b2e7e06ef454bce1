package callshow.common.util;

import com.obraren.tool.utils.SpUtils;

/**
 * 写一个布尔开关到全局 SharedPreferences
 */
public final class SpUtil {

    private SpUtil() {
    }

    public static void putBoolean(String key, boolean value) {
        SpUtils.putBoolean(key, value);
    }
}
