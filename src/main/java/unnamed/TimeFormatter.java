/*
 * Builds a new SimpleDateFormat per call with the default locale and zone, so concurrent callers
 * share no formatter; an invalid pattern throws IllegalArgumentException.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Formats a time in ms with a date pattern. */
public final class TimeFormatter {

    private TimeFormatter() {
    }

    public static String formatTime(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
