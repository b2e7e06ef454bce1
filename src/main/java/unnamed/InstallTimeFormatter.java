/*
 * Formats epoch millis in the default locale and time zone. A new SimpleDateFormat on each call
 * avoids sharing that non-thread-safe class between threads.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 安装时间格式化；未给出格式时用 yyyy-MM-dd HH:mm:ss。
 */
public class InstallTimeFormatter {

    public static String format(long timeMillis, String pattern) {
        String p = pattern == null || pattern.isEmpty() ? "yyyy-MM-dd HH:mm:ss" : pattern;
        return new SimpleDateFormat(p, Locale.getDefault()).format(new Date(timeMillis));
    }
}
