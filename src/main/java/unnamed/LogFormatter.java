/*
 * Formats log messages with String.format under the English locale, so numbers are written the
 * same whatever language the device uses.
 */
package unnamed;

import java.util.Locale;

/** Formats a log message; a message without arguments stays as it is. */
public final class LogFormatter {

    private LogFormatter() {
    }

    public static String formatString(String format, Object... args) {
        if (args == null || args.length == 0) {
            return format;
        }
        return String.format(Locale.ENGLISH, format, args);
    }
}
