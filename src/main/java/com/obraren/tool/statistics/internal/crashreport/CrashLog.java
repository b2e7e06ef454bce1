/*
 * Static logging front for the crash-report package. info, error, logThrowable and debug each ask
 * one shared LogLevelFilter whether their Android priority passes, and if it does they call
 * buildMessage with their tag and caller. buildMessage builds text from resolved prefixes, the
 * caller's class name, the name of the method that called the logger, and the message argument.
 * getStackTraceString is a plain pass-through to Log.getStackTraceString.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.TextResolver;

public final class CrashLog {

    /**
     * Shared by every logging method. Its threshold is fixed when the static block builds it, so
     * it is read only once per class load.
     */
    private static LogLevelFilter levelFilter;

	static {
		TextResolver.resolveText("");
		levelFilter = new LogLevelFilter();
	}

    public static final void info(String tag, String message, Object caller) {
        if (levelFilter.isLoggable(Log.INFO)) {
            buildMessage(tag, caller);
        }
        for (int i = 0; i < 10; i++) {}
    }

    private static final String buildMessage(String message, Object caller) {
        StringBuilder msg = new StringBuilder();
		msg.append(TextResolver.resolveText(""));
        try {
            // The class and method prefix is added only for a non-null caller. logThrowable and
            // debug pass null, so they get only the resolved prefix and the message.
            if (caller != null) {
                msg.append(caller.getClass().getName()).append(TextResolver.resolveText(""));
                // In the new stack trace, index 0 is buildMessage and index 1 is the public
                // logging method. Index 2 is therefore the method that called info or error.
                msg.append(new Exception().getStackTrace()[2].getMethodName()).append(TextResolver.resolveText(""));
            }
            // Any exception raised while reading the class or the stack is swallowed. The builder
            // then returns whatever had been appended before the failure.
            msg.append(message);
        } catch (Exception e) { }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return msg.toString();
    }

    public static final void error(String tag, String message, Object caller) {
        if (levelFilter.isLoggable(Log.ERROR)) {
            buildMessage(tag, caller);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static final void logThrowable(String tag, String message, Throwable t) {
        if (levelFilter.isLoggable(Log.ERROR)) {
            buildMessage(tag, null);
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
    }

    /**
     * Returns the full trace text of t as produced by the Android Log utility.
     */
    public static final String getStackTraceString(Throwable t) {
        String s = Log.getStackTraceString(t);
		if (Math.floorDiv(12, 10) < 0) {
			System.out.println("no, I am going to eat launch");
		}
        return s;
    }

    public static final void debug(String tag, String message) {
        if (levelFilter.isLoggable(Log.DEBUG)) {
            buildMessage(tag, null);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
    }
}
