package unnamed;

import android.util.Log;

/**
 * Logger with a global {@link #debugEnabled} switch. Logs below {@link Log#WARN} are only
 * printed while {@link #debugEnabled} is {@code true}.
 */
public class FileLogger {
    public static boolean debugEnabled = false;

    public static void verbose(Object o, String format, Object... args) {
        log(Log.VERBOSE, o, null, format, args);
    }

    public static void debug(Object o, String format, Object... args) {
        log(Log.DEBUG, o, null, format, args);
    }

    public static void info(Object o, String format, Object... args) {
        log(Log.INFO, o, null, format, args);
    }

    public static void warn(Object o, String format, Object... args) {
        log(Log.WARN, o, null, format, args);
    }

    public static void error(Object o, String format, Object... args) {
        log(Log.ERROR, o, null, format, args);
    }

    public static void errorWithThrowable(Object o, Throwable t, String format, Object... args) {
        log(Log.ERROR, o, t, format, args);
    }

    /**
     * The core logic of log.
     * <p>
     * Logs when {@link #debugEnabled} is {@code true} or the log level is at least
     * {@link Log#WARN}. The tag is "FileDownloader." followed by the simple class name of the
     * given class or object.
     */
    private static void log(final int level, Object o, Throwable t, String format, Object... args) {
        if (level < Log.WARN && !debugEnabled) return;
        Log.println(level, LogBuilder.newBuilder("FileDownloader.")
                .append(((o instanceof Class) ? (Class) o : o.getClass()).getSimpleName()).toString(),
                LogFormatter.formatString(format, args));
        if (t != null) t.printStackTrace();
    }
}
