/*
 * Creates a new SimpleDateFormat on each call, in the default locale and time zone, so threads
 * never share a formatter; a bad pattern throws IllegalArgumentException.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in ms with a date pattern. */
public final class TimeFormatUtils {

    private TimeFormatUtils() {
    }

    public static String format(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
