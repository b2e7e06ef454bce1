/*
 * Holds a minimum Android log priority and answers whether a given priority reaches it. The
 * constructor compares one resolved string against six resolved names in order, from ASSERT down
 * to VERBOSE, and keeps the first match. If nothing matches, the default of 100 stays. isLoggable
 * compares a level against that threshold.
 */
package com.obraren.tool.statistics.internal.crashreport;

import android.os.Build;
import android.util.Log;

import com.quavafen.callshow.TextResolver;

class LogLevelFilter {
    // above every log level, so nothing passes unless a level is configured
    private int minLevel = 100;

    LogLevelFilter() {
        super();
        synchronized (this) {
            String s = TextResolver.resolveText("");
                if (s.equals(TextResolver.resolveText(""))) {
                    minLevel = Log.ASSERT;
                } else if (s.equals(TextResolver.resolveText(""))) {
                    minLevel = Log.ERROR;
                } else if (s.equals(TextResolver.resolveText(""))) {
                    minLevel = Log.WARN;
                } else if (s.equals(TextResolver.resolveText(""))) {
                    minLevel = Log.INFO;
                } else if (s.equals(TextResolver.resolveText(""))) {
                    minLevel = Log.DEBUG;
                } else if (s.equals(TextResolver.resolveText(""))) {
                    minLevel = Log.VERBOSE;
                }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        }
    }

    final boolean isLoggable(int level) {
        // Android priorities run from VERBOSE (2) to ASSERT (7). For example, with minLevel at
        // WARN (5), ERROR (6) passes and INFO (4) does not.
        boolean is = level >= this.minLevel;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("code to eat roast chicken");
		}
        return is;
    }
}
