/*
 * A process-wide singleton whose Handler is bound to the main looper, so anything posted to it
 * runs on the main thread. stopMonitor passes null, which removes every pending callback and
 * message of this handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/** Watches the permission-fix process on the main thread; stopMonitor drops whatever is still pending. */
public final class ProcessMonitor {
    private static final ProcessMonitor INSTANCE = new ProcessMonitor();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ProcessMonitor() {
    }

    public static ProcessMonitor getInstance() {
        return INSTANCE;
    }

    public void stopMonitor() {
        handler.removeCallbacksAndMessages(null);
    }
}
