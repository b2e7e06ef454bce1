/*
 * Logs the event id, the info and the current time in ms at debug level under the class's simple
 * name, for example "7 start @" followed by the millis.
 */
package unnamed;

import android.util.Log;

/** Notes a performance point (event id and detail) in the Android log. */
public final class PerformanceMonitor {

    private PerformanceMonitor() {
    }

    public static void needInfo(int eventId, String info) {
        Log.d(PerformanceMonitor.class.getSimpleName(), eventId + " " + info + " @" + System.currentTimeMillis());
    }
}
